package collections;

import java.util.Arrays;

/** A FixedList over the first count slots of an array that nobody writes to afterwards. */
public final class ArrayBackedList extends FixedList {
  private final Object[] elements;

  private ArrayBackedList(Object[] elements) {
    this.elements = elements;
  }

  public static FixedList wrap(int count, Object[] elements) {
    return new ArrayBackedList(Arrays.copyOf(elements, count));
  }

  @Override
  public Object get(int index) {
    return elements[index];
  }

  @Override
  public int size() {
    return elements.length;
  }
}
