/*
 * Argument check that throws an IllegalArgumentException with no message when the condition is
 * false.
 */
package base;

public final class Conditions {

  public static void require(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException();
    }
  }
}
