// Stands in for the media player's (ExoPlayer-derived) utility class; only the SDK level is used.
package app.calendar;

import android.os.Build;

public final class AppUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private AppUtil() {
    }
}
