package app.player;

import media.Rotation;
import media.VideoFormat;

import playback.VideoEngine;
import playback.VideoEngineImpl;

import messaging.EventQueue;

import videoplayer.InitializedEvent;
import videoplayer.PlayerEventListener;
import videoplayer.PlayerEvents;

import java.util.Objects;

public final class TextureUpdater extends PlayerEventListener {
  @Override
  public final void sendInitialized() {
    VideoEngineImpl playerView = (VideoEngineImpl) player;
    // The engine's thread check runs before any of its format or duration is read.
    playerView.verifyThread();

    VideoFormat source = playerView.videoFormat;
    // A video format must already exist when initialization is reported; a null format throws
    // here.
    Objects.requireNonNull(source);
    
    int rotationDegrees = Rotation.fromDegrees(source.rotationDegrees);
    int width = source.width;
    int height = source.height;
    
    // These rotations report the size with width and height swapped.
    if (rotationDegrees == 2 || rotationDegrees == 4) {
        // The swapped width and height already account for the rotation, so the reported rotation
        // is reset to avoid rotating twice.
        rotationDegrees = Rotation.fromDegrees(0);
        int temp = width;
        width = height;
        height = temp;
    }

    InitializedEvent event =
        new InitializedEvent(
            playerView.getDuration(),
            width,
            height,
            Rotation.toDegrees(rotationDegrees));
    EventQueue queue = events.queue;
    queue.pending.add(event);
    // The event is appended to the pending list first so the flush sends it along with anything
    // still queued.
    queue.flush();
  }

  public TextureUpdater(VideoEngine playerView, PlayerEvents onFirstFrameRendered) {
    super(playerView, onFirstFrameRendered);
  }
}
