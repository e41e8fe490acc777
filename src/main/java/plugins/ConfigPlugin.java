package plugins;

import core.Plugin;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the computation pool.
 */
public final class ConfigPlugin extends Plugin {
    public ConfigPlugin() {
        super(Schedulers.computation());
    }
}
