package io.flutter.plugin.platform;

/** Stand-in for the Flutter host's platform-view type, which a native view implements. */
public interface e_2 {
}
