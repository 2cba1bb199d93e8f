/*
 * Read-only list over the first count slots of an array. FixedList.Builder passes a fresh toArray
 * copy, so nothing writes to the array afterwards. AbstractList builds iteration, equality and
 * hashing from get and size.
 */
package collections;

import java.util.Objects;

/** A FixedList over the first count slots of an array that nobody writes to afterwards. */
public final class ArrayBackedList extends FixedList {
  private final int count;
  private final Object[] elements;

  private ArrayBackedList(int count, Object[] elements) {
    this.count = count;
    this.elements = elements;
  }

  public static FixedList wrap(int count, Object[] elements) {
    return new ArrayBackedList(count, elements);
  }

  @Override
  public Object get(int index) {
    // checkIndex throws IndexOutOfBoundsException for an index below 0 or at least count, so slots
    // past count are never read, even when the array is longer.
    return elements[Objects.checkIndex(index, count)];
  }

  @Override
  public int size() {
    return count;
  }
}
