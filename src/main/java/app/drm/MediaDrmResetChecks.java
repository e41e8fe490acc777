package app.drm;

import android.media.MediaDrmResetException;

/**
 * Static check whether a throwable is a MediaDrmResetException; null gives false.
 */
public final class MediaDrmResetChecks {

  /**
   * Uses {@link MediaDrmResetException}.
   */
  public static boolean isMediaDrmReset(Throwable type) {
    return type instanceof MediaDrmResetException;
  }

}
