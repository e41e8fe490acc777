package plugins;

import core.Plugin;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on one shared background thread.
 */
public final class ResultPlugin extends Plugin {
    public ResultPlugin() {
        super(Schedulers.single());
    }
}
