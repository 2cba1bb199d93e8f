/*
 * Delegates to AbstractMap equality, which is true for any Map with the same mappings in any
 * order.
 */
package collections;

public final class CollectionHelpers {

  public static boolean mapEquals(FixedMap map, Object other) {
    return map.equals(other);
  }
}
