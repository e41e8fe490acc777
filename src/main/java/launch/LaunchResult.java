package launch;

import android.content.Context;

/**
 * What an intent builder's start() hands back: the context the screen was started from.
 */
public final class LaunchResult {
    public final Context context;

    public LaunchResult(Context context) {
        this.context = context;
    }
}
