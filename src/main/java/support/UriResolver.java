package support;

import android.net.Uri;

import java.net.URI;

public final class UriResolver {

  /** Resolves reference against base as RFC 3986 says. */
  public static Uri resolveToUri(String base, String reference) {
    return Uri.parse(URI.create(base).resolve(reference).toString());
  }
}
