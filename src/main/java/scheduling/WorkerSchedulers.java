package scheduling;

import io.reactivex.Scheduler;

import app.background.BackgroundScheduler;

/**
 * The scheduler that runs requests off the main thread.
 */
public final class WorkerSchedulers {
    public static final Scheduler io = BackgroundScheduler.DEFAULT;

    private WorkerSchedulers() {
    }
}
