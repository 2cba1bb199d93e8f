/*
 * Builds the two notification channels for downloads. The progress channel has low importance,
 * with badge, sound and vibration turned off; the completion channel has default importance and
 * shows in full on the lock screen. Each setter takes the channel made by its matching create
 * method. All of them must run before the channel is registered with NotificationManager, because
 * Android keeps the sound, vibration and importance settings a channel was first registered with.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The download service's notification channels, API 26 and above. */
public final class ChannelCompat {

    /**
     * Has no body, so calling it has no effect.
     */
    public static void prepare() {
    }

    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel(
                "immovie_cache_download", "缓存下载", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setDownloadDescription(NotificationChannel channel) {
        channel.setDescription("显示缓存下载进度");
    }

    public static void disableDownloadBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void disableDownloadSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void disableDownloadVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static NotificationChannel createCompletionChannel() {
        return new NotificationChannel(
                "immovie_cache_complete", "缓存完成", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setCompletionDescription(NotificationChannel channel) {
        channel.setDescription("缓存下载完成时提醒");
    }

    public static void setCompletionVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
