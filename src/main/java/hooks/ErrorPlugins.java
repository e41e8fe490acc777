/*
 * Calls the provider once and returns its result as a Plugin, refusing null.
 */
package hooks;

import java.util.concurrent.Callable;

import core.Plugin;

/**
 * Creates each scheduler of ProviderRegistry from its provider.
 */
public final class ErrorPlugins {
    private ErrorPlugins() {
    }

    public static Plugin register(Callable provider) {
        try {
            Plugin plugin = (Plugin) provider.call();
            if (plugin == null) {
                throw new NullPointerException("Scheduler provider returned null");
            }
            return plugin;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
