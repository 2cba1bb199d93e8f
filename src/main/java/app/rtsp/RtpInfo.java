/*
 * Parses an RTSP RTP-Info header value into a list of entries, each holding a resolved URL, a
 * sequence number and an RTP timestamp. The value is split on commas into segments, and each
 * segment is split on semicolons into key=value parameters. Unknown keys, a missing '=', bad
 * numbers or a segment without a usable URL raise ParseFailureException. resolveUrl turns relative
 * URLs into absolute ones using the playback base URI.
 */
package app.rtsp;

import base.Conditions;

import collections.ArrayBackedList;
import collections.Capacity;
import collections.FixedList;

import media.ParseFailureException;

import support.UriResolver;

import android.net.Uri;

import java.util.Arrays;

 public final  class RtpInfo {

  
  public RtpInfo(int sequence, long rtpTime, Uri url) {
    this.rtpTime = rtpTime;
    this.sequence = sequence;
    this.url = url;
  }

  
  public static FixedList parseRtpInfo(Uri playbackBaseUri, String rtpInfoString)
      throws ParseFailureException {
    // Starts with room for four entries and grows through Capacity.expand as segments are added.
    Object[] rtpInfos = new Object[4];
    int count = 0;
    // A limit of -1 keeps empty trailing segments, so a trailing comma produces an empty segment
    // that fails to parse.
    String[] segments = rtpInfoString.split(",", -1);
    for (String segment : segments) {
      // -1 and the long sentinel below mark a missing seq and a missing rtptime; a segment is
      // accepted once it has at least one of the two.
      int sequence = -1;
      long rtpTime = -9223372036854775807L;
      Uri url = null;
      String[] parameters = segment.split(";", -1);
      for (String parameter : parameters) {
        try {
          // A limit of 2 keeps any further '=' inside the value. A parameter without '=' makes
          // keyValuePair[1] throw, and the catch reports that as malformed.
          String[] keyValuePair = parameter.split("=", 2);
          String key = keyValuePair[0];
          String parameterValue = keyValuePair[1];
          switch (key) {
            case "url":
              url = resolveUrl(playbackBaseUri, parameterValue);
              break;
            case "seq":
              sequence = Integer.parseInt(parameterValue);
              break;
            case "rtptime":
              rtpTime = Long.parseLong(parameterValue);
              break;
            default:
              // This exception is itself caught below and rethrown as malformed for the whole
              // parameter.
              throw ParseFailureException.malformed(key, null);
          }
        } catch (Exception e) {
          throw ParseFailureException.malformed(parameter, e);
        }
      }
      if (url == null
          || url.getScheme() == null
          || (sequence == -1 && rtpTime == -9223372036854775807L)) {
        throw ParseFailureException.malformed(segment, null);
      }
      RtpInfo rtpInfo = new RtpInfo(sequence, rtpTime, url);
      int newCount = count + 1;
      int capacity = Capacity.expand(rtpInfos.length, newCount);
      if (capacity > rtpInfos.length) {
        rtpInfos = Arrays.copyOf(rtpInfos, capacity);
      }
      rtpInfos[count] = rtpInfo;
      count = newCount;
    }
    // Only the first count slots of the array hold entries.
    return ArrayBackedList.wrap(count, rtpInfos);
  }

  
  public static Uri resolveUrl(Uri playbackBaseUri, String relativeOrAbsoluteUriString) {
    String scheme = playbackBaseUri.getScheme();
    Conditions.require(scheme.equals("rtsp"));
    Uri relativeOrAbsoluteUri = Uri.parse(relativeOrAbsoluteUriString);
    if (relativeOrAbsoluteUri.isAbsolute()) {
      return relativeOrAbsoluteUri;
    }
    Uri requestUri = Uri.parse("rtsp://" + relativeOrAbsoluteUriString);
    String baseUriString = playbackBaseUri.toString();
    String requestHost = requestUri.getHost();
    if (requestHost.equals(playbackBaseUri.getHost())) {
      return requestUri;
    } else if (!baseUriString.endsWith("/")) {
      return UriResolver.resolveToUri(baseUriString.concat("/"), relativeOrAbsoluteUriString);
    } else {
      return UriResolver.resolveToUri(baseUriString, relativeOrAbsoluteUriString);
    }
  }

  public  final long rtpTime;
  public  final int sequence;
  public  final Uri url;
}
