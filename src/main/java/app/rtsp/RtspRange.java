/*
 * Parses an RTSP normal-play-time range such as npt=10.5-20 into a start and an end in
 * milliseconds, where the end is a sentinel when no end is given.
 */
package app.rtsp;

import media.ParseFailureException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

 public final  class RtspRange {

  /**
   * Start 0 with the same sentinel end that parse uses when the end is omitted.
   */
  public static final RtspRange UNSET = new RtspRange(0, -9223372036854775807L);

  
  public static RtspRange parse(String value) throws ParseFailureException {
    // matches() requires the whole string to fit the pattern; npt=now- gives start 0 and the
    // sentinel end.
    Matcher matcher = NPT_PATTERN.matcher(value);
    if (!matcher.matches()) {
      throw ParseFailureException.malformed(value, null);
    }

    String startTimeString = matcher.group(1);
    if (startTimeString == null) {
      throw ParseFailureException.malformed(value, null);
    }
    long start;
    if (startTimeString.equals("now")) {
      start = 0;
    } else {
      // The pattern admits strings such as 1.2.3, which parseFloat rejects, and this catch reports
      // them as malformed.
      try {
        // Seconds times 1000 in float, truncated to a long: 10.5 becomes 10500. Float precision
        // limits accuracy for large values.
        start = (long) (Float.parseFloat(startTimeString) * 1000f);
      } catch (NumberFormatException e) {
        throw ParseFailureException.malformed(startTimeString, e);
      }
    }

    String endTimeString = matcher.group(2);
    long end;
    if (endTimeString != null) {
      try {
        end = (long) (Float.parseFloat(endTimeString) * 1000f);
      } catch (NumberFormatException e) {
        throw ParseFailureException.malformed(endTimeString, e);
      }
      // An end earlier than the start, as in npt=20-10, is rejected.
      if (end < start) {
        throw ParseFailureException.malformed(value, null);
      }
    } else {
      end = -9223372036854775807L;
    }
    return new RtspRange(start, end);
  }

  public  final long start;
  public  final long end;

  public RtspRange(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");
}
