package media;

/** Stand-in for the video engine's playback options. */
public final class MediaOptions {
}
