package media;

/** Stand-in for the video engine's its playback options. */
public final class MediaOptions {
}
