package app.background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that runs blocking work (network, disk) off the main thread.
 */
public final class BackgroundScheduler {
    public static final Scheduler DEFAULT = Schedulers.io();

    private BackgroundScheduler() {
    }
}
