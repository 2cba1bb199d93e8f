package media;

/** Stand-in for the video engine's item of media to play. */
public final class MediaEntry {
}
