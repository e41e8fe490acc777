package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * What recreating an activity needs of the framework: ActivityThread's stop methods (looked up by
 * reflection, null where the platform has none) and lifecycle callbacks that hold one value.
 */
public final class ActivityRecreationHelper {

    /** performStopActivity(token, saveState, reason), or null. */
    public static final Method stopMethod = findStopMethod(IBinder.class, boolean.class, String.class);
    /** performStopActivity(token, saveState), or null. */
    public static final Method legacyStopMethod = findStopMethod(IBinder.class, boolean.class);

    private ActivityRecreationHelper() {
    }

    private static Method findStopMethod(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Lifecycle callbacks registered while an activity is recreated; value is set by SetFieldTask. */
    public static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public Object value;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
