package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread.
 */
public final class MainSchedulers {
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    private MainSchedulers() {
    }
}
