/*
 * Mutable values for a download notification, read once by the constructor of
 * bridge.NotificationHolder. The embedded Notification only stores the small icon and the flag
 * bits; setFlag edits those bits, and the holder reads back just the ongoing and alert-once ones.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

/** The values of a notification, handed to bridge.NotificationHolder to build it. */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    // Holds the small icon and the flags.
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public int progressMax;
    public int progress;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Changes only the bits in mask: flags 0x2 with mask 0x8 turned on give 0xA, and turning it
     * off gives 0x2 again.
     */
    public void setFlag(int mask, boolean on) {
        if (on) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /** Caps text at 5120 characters, so an over-long value does not bloat the posted notification. */
    public static CharSequence limitLength(CharSequence text) {
        // A 6000-character text comes back as its first 5120 characters, and null passes through
        // unchanged.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
