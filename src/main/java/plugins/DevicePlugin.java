package plugins;

import core.Plugin;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work on the I/O pool that network and disk work runs on.
 */
public final class DevicePlugin extends Plugin {
    public DevicePlugin() {
        super(Schedulers.io());
    }
}
