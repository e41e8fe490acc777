package async.ui;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread.
 */
public final class UiSchedulers {
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    private UiSchedulers() {
    }
}
