/*
 * Video player that hands all of its construction arguments to VideoPlayerBase and plugs in a
 * TextureUpdater as its event listener, so initialization events report rotation-adjusted sizes.
 */
package app.player;

import media.MediaEntry;
import media.MediaOptions;

import playback.VideoEngine;

import videoplayer.PlayerEventListener;
import videoplayer.PlayerEvents;
import videoplayer.VideoPlayerBase;

import io.flutter.view.TextureRegistry;

public final class TextureViewFactory extends VideoPlayerBase {
  @Override
  public final PlayerEventListener createEventListener(VideoEngine engine, TextureRegistry.SurfaceProducer surfaceProducer) {
    return new TextureUpdater(engine, events);
  }

  public TextureViewFactory(
      PlayerEvents events,
      MediaOptions options,
      MediaEntry mediaEntry,
      TextureRegistry.SurfaceProducer surfaceProducer,
      TextureConfig textureConfig) {
    super(events, options, mediaEntry, surfaceProducer, textureConfig);
  }
}
