package api;

/** Stand-in for the Flutter host's loader that a plug-in takes. */
public final class PlayerApi {
}
