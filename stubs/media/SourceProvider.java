package media;

/** Stand-in for the video engine's its provider of media sources. */
public final class SourceProvider {
}
