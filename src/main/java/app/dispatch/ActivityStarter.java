package app.dispatch;

import android.content.Context;

/**
 * What an intent builder's start() hands back: the context it started from. Its nested starters
 * launch an intent from an activity like ActivityLauncher's.
 */
public class ActivityStarter {

    public final Context context;

    public ActivityStarter(Context context) {
        this.context = context;
    }

    public static final class Impl extends ActivityLauncher.Impl {
    }

    public static final class Launcher extends ActivityLauncher.Impl {
    }
}
