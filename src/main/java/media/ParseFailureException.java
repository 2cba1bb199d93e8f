/*
 * Checked failure for input that cannot be parsed, made only through malformed(), which keeps both
 * a message and a cause; callers must declare or catch it.
 */
package media;

/** Thrown when a value taken from a stream or protocol cannot be parsed. */
public final class ParseFailureException extends Exception {

  private ParseFailureException(String message, Throwable cause) {
    super(message, cause);
  }

  public static ParseFailureException malformed(String message, Throwable cause) {
    return new ParseFailureException(message, cause);
  }
}
