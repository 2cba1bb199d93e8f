package media;

/** Stand-in for the video engine's format of a video track. */
public final class VideoFormat {
  public final int width;
  public final int height;
  public final int rotationDegrees;

  public VideoFormat(int width, int height, int rotationDegrees) {
    this.width = width;
    this.height = height;
    this.rotationDegrees = rotationDegrees;
  }
}
