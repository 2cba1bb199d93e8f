/*
 * Immutable payload sent once per player on its first ready state. VideoPluginTest shows a
 * 1920x1080 source at 90 degrees reported as 1080 wide, 1920 high, rotation 0.
 */
package videoplayer;

/** Tells the Dart side that the video is ready: its duration in milliseconds, size and rotation. */
public final class InitializedEvent {
  public final long duration;
  public final int width;
  public final int height;
  public final int rotation;

  public InitializedEvent(long duration, int width, int height, int rotation) {
    this.duration = duration;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
  }
}
