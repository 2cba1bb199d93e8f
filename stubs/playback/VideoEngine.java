package playback;

/** Stand-in for the video engine's player type; the engine is not served here. */
public interface VideoEngine {
  int STATE_READY = 3;

  /** Hears the engine's state. */
  interface Listener {
    void onPlaybackStateChanged(int state);
  }
}
