package app.drm;

import android.media.MediaDrm;

import playerutil.PlayerUtil;

public final class MediaDrmErrors {

  /**
   * Reads the error code from the end of the diagnostic info of a
   * {@link android.media.MediaDrm.MediaDrmStateException} (a trailing "neg" part makes it negative)
   * and maps it; zero is mapped when no code can be read.
   */
  public static int getErrorCode(Throwable type) {
    // Any other throwable type throws ClassCastException here; check it first with
    // isMediaDrmStateException.
    String message =
        ((MediaDrm.MediaDrmStateException) type).getDiagnosticInfo();
    int errorCode = 0;

    if (message != null) {
      // Limit -1 keeps trailing empty parts; "x_neg_12" gives -12, "x_12" gives 12, and "x_" fails
      // parsing and leaves 0.
      String[] parts = message.split("_", -1);
      int partsSize = parts.length;

      if (partsSize >= 2) {
        String lastKey = parts[partsSize - 1];
        boolean negativeIndex = partsSize >= 3 && "neg".equals(parts[partsSize - 2]);

        try {
          int offset = Integer.parseInt(lastKey);
          errorCode = negativeIndex ? -offset : offset;
        } catch (NumberFormatException e) {
          // Ignore.
        }
      }
    }

    return PlayerUtil.toErrorCode(errorCode);
  }

  public static boolean isMediaDrmStateException(Throwable type) {
    return type instanceof
        android.media.MediaDrm.MediaDrmStateException;
  }

}
