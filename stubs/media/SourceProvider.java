package media;

/** Stand-in for the video engine's provider of media sources. */
public final class SourceProvider {
}
