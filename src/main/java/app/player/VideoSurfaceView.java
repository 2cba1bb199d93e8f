/*
 * SurfaceView that holds a video engine and, each time the view becomes visible, gives the engine
 * its current surface.
 */
package app.player;

import playback.VideoEngine;
import playback.VideoEngineImpl;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

public final class VideoSurfaceView extends SurfaceView {
    public final VideoEngine engine;

    public VideoSurfaceView(Context context, VideoEngine engine) {
        super(context);
        this.engine = engine;
    }

    // Hands the surface back to the engine once the view is shown again.
    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        
        // isShown also requires every ancestor to be visible, so a visible view inside a hidden
        // parent does nothing here.
        if (visibility == View.VISIBLE && isShown()) {
            Surface surface = getHolder().getSurface();
            // An invalid surface, whether not created yet or already destroyed, is never passed to
            // the engine.
            if (surface.isValid()) {
                ((VideoEngineImpl) engine).setVideoSurface(surface);
            }
        }
    }
}
