/*
 * Reports that the player has initialized. When the engine signals readiness, it reads the
 * engine's video format, folds a size-swapping rotation into the width and height, and queues an
 * initialized event. That event carries the duration, width, height and rotation in degrees, and
 * the queue is then flushed.
 */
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
    VideoEngineImpl engine = (VideoEngineImpl) player;
    engine.verifyThread();

    VideoFormat format = engine.videoFormat;
    // Fails with NullPointerException if the engine has no video format yet.
    Objects.requireNonNull(format);
    
    int rotation = Rotation.fromDegrees(format.rotationDegrees);
    int width = format.width;
    int height = format.height;
    
    // These rotations report the size with width and height swapped.
    if (rotation == 2 || rotation == 4) {
        // The swapped width and height already express the rotation, so the reported rotation
        // drops to zero degrees; for example, a 1920x1080 format is reported as 1080 wide and 1920
        // high.
        rotation = Rotation.fromDegrees(0);
        int temp = width;
        width = height;
        height = temp;
    }

    InitializedEvent event =
        new InitializedEvent(
            engine.getDuration(),
            width,
            height,
            Rotation.toDegrees(rotation));
    EventQueue queue = events.queue;
    // The event is added before the flush so that this flush delivers it along with anything
    // already pending.
    queue.pending.add(event);
    queue.flush();
  }

  public TextureUpdater(VideoEngine player, PlayerEvents events) {
    super(player, events);
  }
}
