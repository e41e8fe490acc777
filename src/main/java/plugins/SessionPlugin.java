package plugins;

import core.Plugin;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on a new thread for each task.
 */
public final class SessionPlugin extends Plugin {
    public SessionPlugin() {
        super(Schedulers.newThread());
    }
}
