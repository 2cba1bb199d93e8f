package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter host's messenger and the Dart side at its far end; the Flutter
 * embedding is not served here. It answers nothing: it records every method call and event it
 * receives, in order, so that a run or a test can read them back.
 */
public final class BinaryMessenger implements EventSink {
  public final List<Object> received = new ArrayList<>();

  /** A reply from the Dart side; this stand-in gives none. */
  public interface Reply {
    void reply(Object result);
  }

  /**
   * Flutter's BinaryMessenger has no such call; it sends encoded ByteBuffer messages through a
   * channel instead.
   */
  public void invokeMethod(String channel, String method, Object arguments, Reply callback) {
    received.add(channel + " " + method + " " + arguments);
  }

  @Override
  public void success(Object event) {
    received.add(event);
  }
}
