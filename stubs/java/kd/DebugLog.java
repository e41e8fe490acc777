// Stands in for the media player's (ExoPlayer-derived) logger; hands on to android.util.Log.
package kd;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
