/*
 * Runnable that unregisters the given ActivityRecreationHelper.Callbacks from the application's
 * activity lifecycle callbacks on whichever thread runs it.
 */
package app.dispatch;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {

    public final Application application;
    public final ActivityRecreationHelper.Callbacks callbacks;

    public UnregisterCallbacksTask(Application application, ActivityRecreationHelper.Callbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
