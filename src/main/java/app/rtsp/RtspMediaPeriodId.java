/*
 * Immutable description of an RTSP session, built from an RtspMediaPeriodIdBuilder. It takes the
 * builder's source-id map, its built track list, a priority and strings such as the session name,
 * content base, URI, user agent, MIME type, language and codec. equals and hashCode both cover all
 * twelve fields, so two instances built from matching builder contents compare equal and hash
 * alike.
 */
package app.rtsp;

import collections.CollectionHelpers;
import collections.FixedList;
import collections.FixedMap;

import android.net.Uri;

import java.util.Objects;

public final  class RtspMediaPeriodId {

  public  final FixedMap sourceId;
  public  final FixedList tracks;
  public  final String sessionName;
  public  final String contentBase;
  public  final String fileName;
  public  final Uri uri;
  public  final String userAgent;
  public  final int priority;
  public  final String mimeType;
  public  final String description;
  public  final String language;
  public  final String codec;

  public RtspMediaPeriodId(RtspMediaPeriodIdBuilder builder) {
    this.sourceId = FixedMap.copyOf(builder.sourceIds);
    // The track list is built from the builder at construction time.
    this.tracks = builder.tracks.build();
    this.sessionName = builder.sessionName;
    this.contentBase = builder.contentBase;
    this.fileName = builder.fileName;
    this.uri = builder.uri;
    this.userAgent = builder.userAgent;
    this.priority = builder.priority;
    this.mimeType = builder.mimeType;
    this.description = builder.description;
    this.language = builder.language;
    this.codec = builder.codec;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses an exact class comparison rather than instanceof, so only RtspMediaPeriodId instances
    // can match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RtspMediaPeriodId that = (RtspMediaPeriodId) o;
    // The int priority is compared first, and && stops at the first mismatch, which skips the map
    // and list comparisons. Objects.equals treats two null strings as equal.
    return priority == that.priority &&
        CollectionHelpers.mapEquals(sourceId, that.sourceId) &&
        tracks.equals(that.tracks) &&
        Objects.equals(contentBase, that.contentBase) &&
        Objects.equals(sessionName, that.sessionName) &&
        Objects.equals(fileName, that.fileName) &&
        Objects.equals(codec, that.codec) &&
        Objects.equals(uri, that.uri) &&
        Objects.equals(description, that.description) &&
        Objects.equals(language, that.language) &&
        Objects.equals(userAgent, that.userAgent) &&
        Objects.equals(mimeType, that.mimeType);
  }

  @Override
  public int hashCode() {
    // Folds each field into the result with a multiplier of 31, starting from 7. Null strings
    // contribute 0, consistent with equals treating nulls as equal. sourceId and tracks are
    // dereferenced directly, so they must be non-null.
    int result = 7;
    result = 31 * result + sourceId.hashCode();
    result = 31 * result + tracks.hashCode();
    result = 31 * result + (contentBase == null ? 0 : contentBase.hashCode());
    result = 31 * result + (sessionName == null ? 0 : sessionName.hashCode());
    result = 31 * result + (fileName == null ? 0 : fileName.hashCode());
    result = 31 * result + priority;
    result = 31 * result + (codec == null ? 0 : codec.hashCode());
    result = 31 * result + (uri == null ? 0 : uri.hashCode());
    result = 31 * result + (description == null ? 0 : description.hashCode());
    result = 31 * result + (language == null ? 0 : language.hashCode());
    result = 31 * result + (userAgent == null ? 0 : userAgent.hashCode());
    result = 31 * result + (mimeType == null ? 0 : mimeType.hashCode());
    return result;
  }
}
