/*
 * Calls that need API 29: turning off the system contrast scrim on both bars, and starting a
 * foreground service with a type. Callers must check the version first, because older platforms
 * lack these methods.
 */
package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.view.Window;

/** Calls that exist from API 29 on; callers check the version first. */
public final class ApiCompat {

    // Without the enforced contrast scrim, the bars show the app's own content behind them.
    public static void configureNavigationBar(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void configureStatusBar(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void startForegroundTyped(Service service, Notification notification) {
        // Posting again under id 1001 replaces this notification instead of adding another one;
        // AppTest checks both the id and the data-sync type.
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
