/*
 * Base player that creates a VideoEngineImpl, gives it the media entry, and registers the listener
 * a subclass makes in createEventListener.
 */
package videoplayer;

import app.player.TextureConfig;

import io.flutter.view.TextureRegistry;

import media.MediaEntry;
import media.MediaOptions;

import playback.VideoEngine;
import playback.VideoEngineImpl;

/** A player that makes its engine and registers its own listener with it. */
public abstract class VideoPlayerBase {
  protected final PlayerEvents events;
  public final VideoEngineImpl engine;

  public VideoPlayerBase(
      PlayerEvents events,
      MediaOptions options,
      MediaEntry mediaEntry,
      TextureRegistry.SurfaceProducer surfaceProducer,
      TextureConfig textureConfig) {
    // events is set first because createEventListener is called from this constructor and may read
    // it.
    this.events = events;
    engine = new VideoEngineImpl(textureConfig.context);
    engine.setMediaEntry(mediaEntry);
    // This runs before the subclass constructor body, so the subclass's own fields still hold
    // default values inside createEventListener; surfaceProducer may be null, as the tests pass
    // it.
    engine.setListener(createEventListener(engine, surfaceProducer));
  }

  public abstract PlayerEventListener createEventListener(
      VideoEngine engine, TextureRegistry.SurfaceProducer surfaceProducer);
}
