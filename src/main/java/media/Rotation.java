/*
 * Maps degrees to 1 to 4 and back: 180 gives 180 / 90 + 1 = 3, and 3 gives 180; 45 and 360 throw.
 */
package media;

/** Numbers 1 to 4 for the rotations of 0, 90, 180 and 270 degrees. */
public final class Rotation {

  public static int fromDegrees(int degrees) {
    if (degrees % 90 != 0 || degrees < 0 || degrees > 270) {
      throw new IllegalArgumentException("Unsupported rotation: " + degrees);
    }
    return degrees / 90 + 1;
  }

  public static int toDegrees(int rotation) {
    return (rotation - 1) * 90;
  }
}
