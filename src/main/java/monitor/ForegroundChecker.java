/*
 * Scans the running app processes for one whose name equals the package name and whose importance
 * is IMPORTANCE_FOREGROUND; a missing ActivityManager or process list counts as not in the
 * foreground.
 */
package monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether this app's process is the one the user sees now.
 */
public final class ForegroundChecker {

    private ForegroundChecker() {
    }

    public static boolean isInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly after the package matches, so a separate process of the
            // app with a suffixed name does not count.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
