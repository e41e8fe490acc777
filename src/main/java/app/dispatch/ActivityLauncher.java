package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Starts activities for a result and asks for runtime permissions through ActivityCompat. The
 * nested starters are the same call under the names the callers use; the int markers are read
 * before a launch and carry no meaning of their own.
 */
public final class ActivityLauncher {

    public static final int INIT = 0;
    public static final int LOADED = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int MODE = 0;
    public static final int flags = 0;
    public static final int marker = 0;
    public static final int classMarker = 0;

    private ActivityLauncher() {
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Launches an intent from an activity, for a result when requestCode is not -1. */
    public static class Impl {
        public static void start(Activity activity, Intent intent, int requestCode, Bundle options) {
            ActivityLauncher.startActivityForResult(activity, intent, requestCode, options);
        }

        public static void startForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
            start(activity, intent, requestCode, options);
        }

        public static void startActivity(Activity activity, Intent intent, int requestCode, Bundle options) {
            start(activity, intent, requestCode, options);
        }

        public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
            start(activity, intent, requestCode, options);
        }
    }

    public static final class ActivityStarter extends Impl {
    }

    public static final class Starter extends Impl {
    }

    public static final class Compat extends Impl {
    }
}
