/*
 * Capacity growth rule: old 10 and min 11 give max(11, 10 + 5 + 1) = 16, and old 0 and min 1 give
 * 1. If the sum overflows to a negative number, minCapacity wins.
 */
package collections;

public final class Capacity {

  /** Keeps oldCapacity while minCapacity fits, else grows it by half and at least to minCapacity. */
  public static int expand(int oldCapacity, int minCapacity) {
    if (minCapacity <= oldCapacity) {
      return oldCapacity;
    }
    return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
  }
}
