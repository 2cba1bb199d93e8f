package collections;

public final class CollectionHelpers {

  public static int checkNonNegative(String name, int value) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }

  public static boolean mapEquals(FixedMap map, Object other) {
    return map.equals(other);
  }
}
