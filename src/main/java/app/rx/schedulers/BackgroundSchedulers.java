package app.rx.schedulers;

import io.reactivex.Scheduler;

import app.background.BackgroundScheduler;

/**
 * The scheduler that runs requests off the main thread, under the names the presenters use.
 */
public final class BackgroundSchedulers {
    public static final Scheduler worker = BackgroundScheduler.DEFAULT;
    public static final Scheduler registry = BackgroundScheduler.DEFAULT;

    private BackgroundSchedulers() {
    }
}
