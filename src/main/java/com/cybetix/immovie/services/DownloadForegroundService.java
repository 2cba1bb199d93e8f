/*
 * Foreground service tied to a download progress notification. On creation it registers two
 * notification channels on API 26 and later, then takes a partial CPU wake lock and a
 * high-performance Wi-Fi lock. START and UPDATE intents rebuild the notification with a
 * pause/resume toggle and promote the service to the foreground. STOP, task removal and
 * destruction release the locks, remove the notification and stop the service.
 */
package com.cybetix.immovie.services;

import base.Ranges;

import bridge.NotificationHolder;

import compat.ApiCompat;
import compat.ChannelCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.cybetix.immovie.MainActivity;

import notification.NotificationAction;
import notification.NotificationBuilder;

public final class DownloadForegroundService extends Service {
    /**
     * Null while no lock is held; acquireLocks creates a lock only when its field is null, and
     * releaseLocks resets the field to null.
     */
    public PowerManager.WakeLock cpuWakeLock;
    public WifiManager.WifiLock wifiLock;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is driven by start intents.
        return null;
    }

    /**
     * Each lock is created only while its field is null, so repeated START or UPDATE calls do not
     * stack locks. Failures are printed and swallowed, so the notification is still posted.
     */
    public final void acquireLocks() {
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

            if (pm != null && cpuWakeLock == null) {
                PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "immovie:download_wakelock");
                // Not reference counted, so a single release frees the lock however many times it
                // was acquired.
                lock.setReferenceCounted(false);
                // Timeout so the CPU lock lapses even if it is never released: 12 hours.
                lock.acquire(12 * 60 * 60 * 1000L);
                cpuWakeLock = lock;
            }

            WifiManager wifiManager =
                    (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null && wifiLock == null) {
                WifiManager.WifiLock lock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "immovie:wifi_download_lock");
                lock.setReferenceCounted(false);
                lock.acquire();
                wifiLock = lock;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releaseLocks() {
        try {
            // Releases only locks that are still held; the CPU lock may already have lapsed after
            // its timeout.
            if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
                cpuWakeLock.release();
            }
            cpuWakeLock = null;

            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
            wifiLock = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ending here means STOP, onTaskRemoved and onDestroy all remove the notification and stop
        // the service.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            ChannelCompat.prepare();
            NotificationChannel downloadChannel = ChannelCompat.createDownloadChannel();
            ChannelCompat.setDownloadDescription(downloadChannel);
            ChannelCompat.disableDownloadBadge(downloadChannel);
            ChannelCompat.disableDownloadSound(downloadChannel);
            ChannelCompat.disableDownloadVibration(downloadChannel);
            // Each channel is built and configured before it is registered; a null manager skips
            // registration.
            if (nm != null) nm.createNotificationChannel(downloadChannel);

            ChannelCompat.prepare();
            NotificationChannel completionChannel = ChannelCompat.createCompletionChannel();
            ChannelCompat.setCompletionDescription(completionChannel);
            ChannelCompat.setCompletionVisibility(completionChannel);
            if (nm != null) nm.createNotificationChannel(completionChannel);
        }
        // Locks are taken here and again on each START or UPDATE, which does nothing while they
        // are already held.
        acquireLocks();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = (intent != null) ? intent.getAction() : null;
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // null intent is not expected but is still ignored.
        if (action == null) return START_NOT_STICKY;

        switch (action) {
            case "com.immovie.action.START":
            case "com.immovie.action.UPDATE":
                acquireLocks();
                String title = intent.getStringExtra("title");
                // Missing extras fall back to a fixed default title and empty content.
                if (title == null) title = "正在下载缓存";
                String content = intent.getStringExtra("content");
                if (content == null) content = "";
                // Defaults to 0 and is capped at 100 below, so 130 shows a full bar.
                int progress = intent.getIntExtra("progress", 0);
                boolean isPaused = intent.getBooleanExtra("isPaused", false);

                Intent openIntent = new Intent(this, MainActivity.class);
                openIntent.setAction(Intent.ACTION_MAIN);
                openIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward instead of
                // stacking a new one; the route extra carries /cache_manager for it to read.
                openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openIntent.putExtra("route", "/cache_manager");
                // FLAG_UPDATE_CURRENT lets each update refresh the extras of the same
                // PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        this, 0, openIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                String toggleAction;
                int toggleIcon;
                String toggleLabel;
                // The button offers the opposite of the current state: a paused download offers
                // resume, a running one offers pause.
                if (isPaused) {
                    toggleAction = "com.immovie.action.RESUME_ALL";
                    toggleIcon = android.R.drawable.ic_media_play;
                    toggleLabel = "全部继续";
                } else {
                    toggleAction = "com.immovie.action.PAUSE_ALL";
                    toggleIcon = android.R.drawable.ic_media_pause;
                    toggleLabel = "全部暂停";
                }
                Intent toggleIntent = new Intent(this, DownloadActionReceiver.class);
                toggleIntent.setAction(toggleAction);
                PendingIntent togglePending = PendingIntent.getBroadcast(
                        this, 1, toggleIntent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationBuilder builder = new NotificationBuilder(this, "immovie_cache_download");
                builder.notification.icon = android.R.drawable.stat_sys_download;
                builder.contentTitle = NotificationBuilder.limitLength(title);
                builder.contentText = NotificationBuilder.limitLength(content);
                builder.contentIntent = contentIntent;
                // The notification is ongoing only while downloads run, so a paused notification
                // can be dismissed.
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, !isPaused);
                // Alerting only once keeps frequent progress updates from sounding again.
                builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                // Used on versions without channel importance.
                builder.priority = Notification.PRIORITY_LOW;
                builder.progressMax = 100;
                builder.progress = Ranges.atMost(progress, 100);
                builder.actions.add(new NotificationAction(toggleIcon, toggleLabel, togglePending));

                Notification notification = new NotificationHolder(builder).platformBuilder.build();
                try {
                    // API 29 and later start the foreground through ApiCompat; older versions use
                    // id 1001, so each update replaces the same notification.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.startForegroundTyped(this, notification);
                    } else {
                        startForeground(1001, notification);
                    }
                } catch (Exception e) {
                    // A failed foreground start is printed and ignored, leaving the service
                    // running without foreground status.
                    e.printStackTrace();
                }
                break;
            case "com.immovie.action.STOP":
                releaseLocks();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task releases the locks and stops the service.
        releaseLocks();
    }

    @Override
    public final void onDestroy() {
        // Releases before super so no lock stays held when the service ends without a STOP intent.
        releaseLocks();
        super.onDestroy();
    }
}
