package app.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

/**
 * Static helpers that test whether a throwable is one of two framework MediaDrm exception types; a
 * null throwable gives false, as instanceof does.
 */
public final class DrmExceptions {

  /**
   * Uses {@link android.media.DeniedByServerException}.
   */
  public static boolean isDeniedByServer(Throwable type) {
    return type instanceof DeniedByServerException;
  }

  /**
   * Uses {@link android.media.NotProvisionedException}.
   */
  public static boolean isNotProvisioned(Throwable type) {
    return type instanceof NotProvisionedException;
  }

}
