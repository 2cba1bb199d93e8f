/*
 * Wraps one of two outputs: a platform Notification.Builder filled from a
 * notification.NotificationBuilder, or a method channel that sends calls under a name over a
 * Flutter BinaryMessenger. Each constructor fills only its own side and leaves the other fields
 * null, so invokeMethod works only on a holder made with a messenger. AppTest shows the messenger
 * form as MainActivity.actionChannel, which carries notification actions to the Dart side.
 */
package bridge;

import android.app.Notification;
import android.os.Build;

import io.flutter.plugin.common.BinaryMessenger;

import notification.NotificationAction;
import notification.NotificationBuilder;

/**
 * Either the platform builder of a download notification, or a method channel on a name over the
 * Flutter host's messenger.
 */
public final class NotificationHolder {
    public Notification.Builder platformBuilder;
    public BinaryMessenger messenger;
    public String name;

    public NotificationHolder(NotificationBuilder builder) {
        // The constructor that takes a channel id exists only from API 26 on, so older versions
        // ignore channelId.
        Notification.Builder platform = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(builder.context, builder.channelId)
                : new Notification.Builder(builder.context);
        // Only the ongoing and alert-once bits carry over to the platform builder; any other bit
        // set through setFlag is not copied.
        int flags = builder.notification.flags;
        platform.setSmallIcon(builder.notification.icon)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentIntent(builder.contentIntent)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setPriority(builder.priority)
                .setProgress(builder.progressMax, builder.progress, false);
        // Actions are added in list order, which is the order their buttons appear in.
        for (NotificationAction action : builder.actions) {
            platform.addAction(action.icon, action.title, action.intent);
        }
        platformBuilder = platform;
    }

    public NotificationHolder(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sends the method and arguments under this holder's name; a holder built from a
     * NotificationBuilder has a null messenger, so this call throws NullPointerException on it.
     */
    public void invokeMethod(String method, Object arguments, BinaryMessenger.Reply callback) {
        messenger.invokeMethod(name, method, arguments, callback);
    }
}
