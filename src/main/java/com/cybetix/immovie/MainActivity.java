/*
 * Main activity that, on each creation, builds a NotificationHolder on the background-service
 * channel name and keeps it in a static field for DownloadActionReceiver to use. On API 29 and
 * later, it also configures the navigation bar and status bar.
 */
package com.cybetix.immovie;

import bridge.BaseActivity;
import bridge.NotificationHolder;

import compat.ApiCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

public final class MainActivity extends BaseActivity {
    public static NotificationHolder actionChannel;
    public final String installerChannelName = "com.immovie/app_installer";
    public final String backgroundChannelName = "com.immovie/background_service";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced on every onCreate; it stays null until the first creation in the process, and
        // the receiver checks for that.
        actionChannel = new NotificationHolder(messenger, backgroundChannelName);
        
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = getWindow();
            ApiCompat.configureNavigationBar(window);
            ApiCompat.configureStatusBar(window);
        }
    }
}
