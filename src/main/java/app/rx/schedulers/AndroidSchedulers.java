package app.rx.schedulers;

import io.reactivex.Scheduler;

/**
 * The scheduler of the main (UI) thread.
 */
public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    private AndroidSchedulers() {
    }
}
