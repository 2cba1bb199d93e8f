package io.flutter.plugin.common;

/** Stand-in for the Flutter host's event sink: where a plug-in's events go to the Dart side. */
public interface EventSink {
  /**
   * Flutter's EventChannel.EventSink also has error and endOfStream.
   */
  void success(Object event);
}
