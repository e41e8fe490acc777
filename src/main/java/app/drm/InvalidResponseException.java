package app.drm;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import upstream.DataSpec;

/**
 * IOException that wraps a cause and exposes the response headers given at construction to code
 * that catches it.
 */
public final class InvalidResponseException extends IOException {

  public final Map<String, List<String>> responseHeaders;

  public InvalidResponseException(
      DataSpec dataSpec, Uri uri, Map responseHeaders,
      long responseBodyLength, Exception cause) {
    super(cause);
    this.responseHeaders = responseHeaders;
  }

}
