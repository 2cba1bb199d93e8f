/*
 * Upper clamp: atMost(150, 100) gives 100, and atMost(40, 100) gives 40.
 */
package base;

public final class Ranges {

  public static int atMost(int value, int max) {
    return Math.min(value, max);
  }
}
