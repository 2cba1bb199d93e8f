package bridge;

/** Stand-in for what the Flutter host hands a plug-in when it attaches it. */
public final class PluginHost {
}
