package playback;

import android.content.Context;
import android.view.Surface;

import media.MediaEntry;
import media.VideoFormat;

/**
 * Stand-in for the video engine, which is not served here. It plays nothing: it holds what it is
 * given, and the host reports the video's format through reportFormat.
 */
public final class VideoEngineImpl implements VideoEngine {
  public final Context context;
  private final Thread thread = Thread.currentThread();
  private MediaEntry mediaEntry;
  public VideoFormat videoFormat;
  public Surface surface;
  private Listener listener;
  private long duration;

  public VideoEngineImpl(Context context) {
    this.context = context;
  }

  public void verifyThread() {
    if (Thread.currentThread() != thread) {
      throw new IllegalStateException("Engine accessed on the wrong thread");
    }
  }

  public void setMediaEntry(MediaEntry mediaEntry) {
    this.mediaEntry = mediaEntry;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setVideoSurface(Surface surface) {
    this.surface = surface;
  }

  public long getDuration() {
    return duration;
  }

  /** The video's format and duration are known: the engine is ready. */
  public void reportFormat(VideoFormat videoFormat, long duration) {
    this.videoFormat = videoFormat;
    this.duration = duration;
    listener.onPlaybackStateChanged(STATE_READY);
  }
}
