/*
 * Robolectric tests of the app shell: the launched activity's bar styling and action channel, the
 * download service's notification and locks across START, UPDATE and STOP, and the path a
 * notification action takes to the Dart side. Commands are intents whose action is a fixed prefix
 * plus a verb, with extras for content, progress and paused state. MainActivity.actionChannel is
 * static and outlives each test, so it is cleared after every test.
 */
package com.cybetix.immovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import com.cybetix.immovie.services.DownloadActionReceiver;
import com.cybetix.immovie.services.DownloadForegroundService;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A running download carries both bits, and after a pause only the alert-once bit remains.
     */
    private static final int ONGOING_ALERT_ONCE =
            Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;

    @After
    public void dropChannel() {
        // Without this, a channel set by an earlier test's activity would receive later tests'
        // actions.
        MainActivity.actionChannel = null;
    }

    /**
     * progress 150 is over the maximum, which exercises the clamp to 100.
     */
    private static Intent command(String action, boolean paused) {
        return new Intent("com.immovie.action." + action)
                .putExtra("content", "3/10").putExtra("progress", 150).putExtra("isPaused", paused);
    }

    private static ServiceController<DownloadForegroundService> start(Intent intent) {
        return Robolectric.buildService(DownloadForegroundService.class, intent).create().startCommand(0, 1);
    }

    private static Notification posted(DownloadForegroundService service) {
        // The shadow keeps the notification last passed to startForeground.
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void launchStylesBarsAndAssignsActionChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch must leave contrast enforcement off on both bars.
        assertFalse(activity.getWindow().isNavigationBarContrastEnforced());
        assertFalse(activity.getWindow().isStatusBarContrastEnforced());
        // The static action channel must send through this activity's messenger.
        assertSame(activity.messenger, MainActivity.actionChannel.messenger);
    }

    @Test
    public void serviceNotifiesAndHoldsLocksUntilStop() {
        ServiceController<DownloadForegroundService> controller =
                start(command("START", false).putExtra("title", "电影"));
        DownloadForegroundService service = controller.get();
        ShadowService shadow = shadowOf(service);
        Notification notification = posted(service);
        // The id 1001 and the data-sync type match those in ApiCompat.startForegroundTyped.
        assertEquals(1001, shadow.getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.getForegroundServiceType());
        assertEquals("immovie_cache_download", notification.getChannelId());
        assertEquals("电影", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("3/10", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The progress of 150 that was sent comes back as 100 of 100.
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(ONGOING_ALERT_ONCE, notification.flags & ONGOING_ALERT_ONCE);
        assertEquals(1, notification.actions.length);
        assertEquals("全部暂停", notification.actions[0].title.toString());
        // While downloads run, the only action targets DownloadActionReceiver with the pause-all
        // action.
        Intent toggle = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.immovie.action.PAUSE_ALL", toggle.getAction());
        assertEquals(DownloadActionReceiver.class.getName(), toggle.getComponent().getClassName());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification opens MainActivity with a route extra for the cache manager
        // screen.
        assertEquals("/cache_manager", open.getStringExtra("route"));
        assertTrue(service.cpuWakeLock.isHeld());
        assertTrue(service.wifiLock.isHeld());

        // An update without a title, paused.
        PowerManager.WakeLock wakeLock = service.cpuWakeLock;
        WifiManager.WifiLock wifiLock = service.wifiLock;
        // UPDATE with paused set and no title must bring the fallback title and the resume label.
        controller.withIntent(command("UPDATE", true)).startCommand(0, 2);
        notification = posted(service);
        assertEquals("正在下载缓存", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("全部继续", notification.actions[0].title.toString());
        // Paused, the notification drops the ongoing bit, so it can be dismissed, but keeps
        // alert-once.
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, notification.flags & ONGOING_ALERT_ONCE);
        // The same lock objects show that UPDATE does not acquire new locks.
        assertSame(wakeLock, service.cpuWakeLock);
        assertSame(wifiLock, service.wifiLock);

        // STOP releases both locks, leaves the foreground state and stops the service itself.
        controller.withIntent(new Intent("com.immovie.action.STOP")).startCommand(0, 3);
        assertFalse(wakeLock.isHeld());
        assertFalse(wifiLock.isHeld());
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }

    private static void tap(boolean paused) throws Exception {
        // Starts a fresh service and sends its only action; paused decides which action is shown.
        posted(start(command("START", paused)).get()).actions[0].actionIntent.send();
        // Idling the main looper lets the receiver run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationActionReachesDartSide() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A running download's action pauses all and a paused one's resumes all; each reaches the
        // Dart side as one method call on the background service channel.
        tap(false);
        tap(true);
        assertEquals(List.of(
                "com.immovie/background_service onNotificationAction {action=pause_all}",
                "com.immovie/background_service onNotificationAction {action=resume_all}"),
                activity.messenger.received);
    }

    @Test
    public void actionWithoutChannelOrUnknownSendsNothing() throws Exception {
        // The tap comes before any activity exists, so actionChannel is null and the action is
        // dropped; the activity built afterwards must see nothing of it.
        tap(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unknown action, and an intent with no action at all, must also send nothing.
        new DownloadActionReceiver().onReceive(activity, new Intent("com.immovie.action.OTHER"));
        new DownloadActionReceiver().onReceive(activity, new Intent());
        assertEquals(Collections.emptyList(), activity.messenger.received);
    }
}
