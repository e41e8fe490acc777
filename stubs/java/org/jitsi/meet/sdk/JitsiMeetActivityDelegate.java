// Stand-in for the Jitsi Meet SDK (video-call service, not served): passes the host activity's
// life cycle and permission results on; the pending permission callback gets the results.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

import app.permissions.PermissionCallback;

/**
 * Tracks the resumed activity as host and hands permission results to the stored callback until it
 * returns true; activity results and new intents are dropped in this stub.
 */
public final class JitsiMeetActivityDelegate {
    private static PermissionCallback pendingCallback;
    public static Activity host;

    private JitsiMeetActivityDelegate() {
    }

    public static void onHostResume(Activity activity) {
        host = activity;
    }

    public static void onHostPause(Activity activity) {
        if (host == activity) host = null;
    }

    public static void onHostDestroy(Activity activity) {
        if (host == activity) host = null;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback listener) {
        pendingCallback = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        if (callback != null && callback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            pendingCallback = null;
        }
    }
}
