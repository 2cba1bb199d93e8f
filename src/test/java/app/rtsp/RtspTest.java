/*
 * Robolectric tests for RTSP parsing: RTP-Info headers into RtpInfo entries, npt ranges into
 * milliseconds, url resolution, and value equality of RtspMediaPeriodId. Malformed input must fail
 * with the checked ParseFailureException, while a base url of another scheme fails with
 * IllegalArgumentException.
 */
package app.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import collections.FixedList;

import media.ParseFailureException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspTest {
  private static final Uri BASE = Uri.parse("rtsp://example.com/movie");

  @Test
  public void parsesRtpInfoEntries() throws Exception {
    // The first entry's absolute url is kept as is, and the later relative ones resolve under
    // BASE; entries three to five each leave out seq or rtptime.
    FixedList entries = RtpInfo.parseRtpInfo(BASE,
        "url=rtsp://other.com/a;seq=7;rtptime=900,url=track2;seq=8,url=track3;rtptime=1,"
            + "url=track4;seq=10,url=track5;seq=11");
    assertEquals(5, entries.size());
    RtpInfo first = (RtpInfo) entries.get(0);
    assertEquals(Uri.parse("rtsp://other.com/a"), first.url);
    assertEquals(7, first.sequence);
    assertEquals(900, first.rtpTime);
    RtpInfo second = (RtpInfo) entries.get(1);
    // A relative url is appended under the movie path instead of replacing its last segment.
    assertEquals(Uri.parse("rtsp://example.com/movie/track2"), second.url);
    // An absent rtptime reads as Long.MIN_VALUE + 1.
    assertEquals(-9223372036854775807L, second.rtpTime);
    // An absent seq reads as -1.
    assertEquals(-1, ((RtpInfo) entries.get(2)).sequence);
    assertEquals(11, ((RtpInfo) entries.get(4)).sequence);
  }

  @Test
  public void rejectsMalformedRtpInfo() {
    // In order, these fail for: a trailing comma that leaves an empty entry, an unknown field, seq
    // with no value, an entry with no url, and an entry with a url only.
    for (String value : new String[] {"url=track1;seq=1,", "url=track1;foo=1", "url=track1;seq",
        "seq=1;rtptime=2", "url=track1"}) {
      assertThrows(value, ParseFailureException.class, () -> RtpInfo.parseRtpInfo(BASE, value));
    }
    // An http base makes resolveUrl throw IllegalArgumentException rather than
    // ParseFailureException.
    assertThrows(IllegalArgumentException.class,
        () -> RtpInfo.resolveUrl(Uri.parse("http://example.com/movie"), "track1"));
  }

  @Test
  public void parsesNptRange() throws Exception {
    RtspRange range = RtspRange.parse("npt=1.5-3.25");
    assertEquals(1500, range.start);
    assertEquals(3250, range.end);
    // now as the start reads as 0, and an open end gives the end of RtspRange.UNSET.
    range = RtspRange.parse("npt=now-");
    assertEquals(0, range.start);
    assertEquals(RtspRange.UNSET.end, range.end);
    // An end before the start is rejected, and so is the clock format.
    assertThrows(ParseFailureException.class, () -> RtspRange.parse("npt=5-2"));
    assertThrows(ParseFailureException.class, () -> RtspRange.parse("clock=19961108T142300Z-"));
  }

  /**
   * Every field except codec is fixed, so two calls differ only by codec.
   */
  private static RtspMediaPeriodId id(String codec) {
    RtspMediaPeriodIdBuilder builder = new RtspMediaPeriodIdBuilder();
    builder.sourceIds.put("ssrc", 42);
    builder.tracks.add("video").add("audio");
    builder.sessionName = "movie";
    builder.uri = BASE;
    builder.priority = 2;
    builder.codec = codec;
    return new RtspMediaPeriodId(builder);
  }

  @Test
  public void comparesMediaPeriodIdsByValue() {
    assertEquals(id("avc1"), id("avc1"));
    assertEquals(id("avc1").hashCode(), id("avc1").hashCode());
    assertNotEquals(id("avc1"), id("hev1"));
  }
}
