/*
 * Platform view that owns a VideoSurfaceView bound to the engine and registers a
 * SurfaceHolderCallback, built with that engine, on the view's holder.
 */
package app.player;

import bridge.SurfaceHolderCallback;

import playback.VideoEngine;

import android.content.Context;
import android.os.Build;

import io.flutter.plugin.platform.e_2;

public final class VideoPlatformView implements e_2 {
    public final VideoSurfaceView surfaceView;

    public VideoPlatformView(Context context, VideoEngine engine) {
        surfaceView = new VideoSurfaceView(context, engine);

        surfaceView.getHolder().addCallback(new SurfaceHolderCallback(1, engine));

        // On API 25 and lower, the surface is layered as a media overlay.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            surfaceView.setZOrderMediaOverlay(true);
        }
    }
}
