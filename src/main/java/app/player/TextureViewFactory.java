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
  public final PlayerEventListener createEventListener(VideoEngine playerView, TextureRegistry.SurfaceProducer surfaceProducer) {
    // Every listener is a TextureUpdater bound to this factory's events. The surface producer
    // argument is not used here.
    return new TextureUpdater(playerView, events);
  }

  public TextureViewFactory(
      PlayerEvents onFirstFrameRendered,
      MediaOptions options,
      MediaEntry player,
      TextureRegistry.SurfaceProducer surfaceProducer,
      TextureConfig textureConfig) {
    super(onFirstFrameRendered, options, player, surfaceProducer, textureConfig);
  }
}
