/*
 * Mutable bag of values that an RtspMediaPeriodId copies when it is built. Strings left unset stay
 * null and priority stays 0, and RtspTest shows that equal values give equal ids and equal hash
 * codes.
 */
package app.rtsp;

import collections.FixedList;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values an RtspMediaPeriodId copies, filled in by its caller. */
public final class RtspMediaPeriodIdBuilder {
  public final Map<Object, Object> sourceIds = new LinkedHashMap<>();
  public final FixedList.Builder tracks = new FixedList.Builder();
  public String sessionName;
  public String contentBase;
  public String fileName;
  public Uri uri;
  public String userAgent;
  public int priority;
  public String mimeType;
  public String description;
  public String language;
  public String codec;
}
