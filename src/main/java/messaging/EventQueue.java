/*
 * Buffers events in pending until a sink is set; flush then sends them in insertion order and
 * empties the list.
 */
package messaging;

import io.flutter.plugin.common.EventSink;

import java.util.ArrayList;
import java.util.List;

/** Keeps events until the Dart side listens, then hands them on in order. */
public final class EventQueue {
  public final List<Object> pending = new ArrayList<>();
  private EventSink sink;

  public void setSink(EventSink sink) {
    this.sink = sink;
  }

  public void flush() {
    // With no sink, nothing is lost, because the events keep waiting in pending.
    if (sink == null) {
      return;
    }
    for (Object event : pending) {
      sink.success(event);
    }
    pending.clear();
  }
}
