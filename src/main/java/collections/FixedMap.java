/*
 * Immutable snapshot of a map in its source's iteration order. AbstractMap derives get, size,
 * equals and hashCode from the stored entry set, so a lookup scans the entries in order.
 */
package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map in the source's iteration order; equality and hash code are those of Map. */
public final class FixedMap extends AbstractMap<Object, Object> {
  private final Set<Map.Entry<Object, Object>> entries;

  private FixedMap(Map<?, ?> map) {
    // The LinkedHashMap copy cuts the map off from later changes to the source, and the
    // unmodifiable wrapper makes remove and setValue through the entries throw
    // UnsupportedOperationException.
    entries = Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(map)).entrySet();
  }

  public static FixedMap copyOf(Map<?, ?> map) {
    return new FixedMap(map);
  }

  @Override
  public Set<Map.Entry<Object, Object>> entrySet() {
    return entries;
  }
}
