/*
 * Engine listener base that turns the first ready state into a single sendInitialized call;
 * subclasses decide how that event is built and sent.
 */
package videoplayer;

import playback.VideoEngine;

/** Hears the engine and reports the player's initialization once, when the engine is first ready. */
public abstract class PlayerEventListener implements VideoEngine.Listener {
  protected final VideoEngine player;
  protected final PlayerEvents events;
  private boolean initialized;

  public PlayerEventListener(VideoEngine player, PlayerEvents events) {
    this.player = player;
    this.events = events;
  }

  public abstract void sendInitialized();

  @Override
  public void onPlaybackStateChanged(int state) {
    // initialized is set before sendInitialized runs and is never reset, so a later READY, even
    // one raised from inside sendInitialized, sends nothing.
    if (state == VideoEngine.STATE_READY && !initialized) {
      initialized = true;
      sendInitialized();
    }
  }
}
