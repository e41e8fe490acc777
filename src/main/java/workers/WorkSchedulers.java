package workers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that runs blocking work (network, disk) off the main thread.
 */
public final class WorkSchedulers {
    public static final Scheduler background = Schedulers.io();

    private WorkSchedulers() {
    }
}
