/*
 * Runnable that stops an activity by invoking a stop method held statically by
 * ActivityRecreationHelper through reflection. It uses stopMethod with a reason string when that
 * method is present, and otherwise legacyStopMethod without one.
 */
package app.dispatch;

import android.util.Log;

public final class StopActivityTask implements Runnable {
    public final Object activity;
    public final Object token;

    public StopActivityTask(Object activity, Object token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            if (ActivityRecreationHelper.stopMethod != null) {
                ActivityRecreationHelper.stopMethod.invoke(this.activity, this.token, false, "AppCompat recreation");
            } else {
                ActivityRecreationHelper.legacyStopMethod.invoke(this.activity, this.token, false);
            }

        } catch (RuntimeException e) {
            // Only a plain RuntimeException whose message starts with "Unable to stop" is
            // rethrown. Other runtime exceptions end the run quietly, and any other throwable is
            // logged.
            if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                throw e;
            }
        } catch (Throwable e) {
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
        }

    }
}
