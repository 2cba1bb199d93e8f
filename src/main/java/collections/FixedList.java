/*
 * Immutable list base plus its builder: Builder collects elements in an ArrayList, and build()
 * freezes a snapshot as an ArrayBackedList. AbstractList rejects add and remove with
 * UnsupportedOperationException.
 */
package collections;

import java.util.AbstractList;
import java.util.ArrayList;

/** An immutable list; equality and hash code are those of java.util.List. */
public abstract class FixedList extends AbstractList<Object> {

  /** Collects elements for a FixedList. */
  public static final class Builder {
    private final ArrayList<Object> elements = new ArrayList<>();

    public Builder add(Object element) {
      elements.add(element);
      return this;
    }

    public FixedList build() {
      // toArray copies, so later adds to the builder never change a list already built, and the
      // same builder can build again with more elements.
      return ArrayBackedList.wrap(elements.size(), elements.toArray());
    }
  }
}
