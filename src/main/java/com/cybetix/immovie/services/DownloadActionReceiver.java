/*
 * Receives the pause-all and resume-all broadcasts sent by the download notification's toggle
 * button. It forwards each one as an onNotificationAction call, carrying a single action argument,
 * on MainActivity's static channel.
 */
package com.cybetix.immovie.services;

import bridge.NotificationHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybetix.immovie.MainActivity;

import java.util.Collections;
import java.util.Map;

public final class DownloadActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, or one without an action, is ignored.
        String action = (intent != null) ? intent.getAction() : null;
        if (action == null) return;

        switch (action) {
            case "com.immovie.action.PAUSE_ALL":
                NotificationHolder channel = MainActivity.actionChannel;
                // If MainActivity has not been created in this process, the channel is null and
                // the tap is dropped.
                if (channel != null) {
                    // The argument map holds the single entry action=pause_all; the resume branch
                    // sends resume_all.
                    Map<String, String> args = Collections.singletonMap("action", "pause_all");
                    channel.invokeMethod("onNotificationAction", args, null);
                }
                break;
            case "com.immovie.action.RESUME_ALL":
                NotificationHolder channelResume = MainActivity.actionChannel;
                if (channelResume != null) {
                    Map<String, String> args = Collections.singletonMap("action", "resume_all");
                    channelResume.invokeMethod("onNotificationAction", args, null);
                }
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }
}
