/*
 * Surface lifecycle callback that hands the holder's Surface to the engine when it is created and
 * clears it when it is destroyed, so the engine never keeps a surface that is gone; size and
 * format changes are ignored.
 */
package bridge;

import android.view.SurfaceHolder;

import playback.VideoEngine;
import playback.VideoEngineImpl;

/** Gives the engine the holder's surface while it exists. */
public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    public final int id;
    public final VideoEngine engine;

    public SurfaceHolderCallback(int id, VideoEngine engine) {
        this.id = id;
        this.engine = engine;
    }

    /**
     * engine must be a VideoEngineImpl, because setVideoSurface is reached through a cast.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ((VideoEngineImpl) engine).setVideoSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Passing null detaches the surface here, because the surface must not be used after this
     * callback returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ((VideoEngineImpl) engine).setVideoSurface(null);
    }
}
