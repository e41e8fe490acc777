/*
 * Registers four Callable providers with hooks.ErrorPlugins when the class is first initialised,
 * in the order result, config, device, session, with PluginDefaults loaded between device and
 * session. Each provider's call returns a plugin held in its own nested holder class. JVM class
 * initialisation builds each plugin once, on the first read of its instance field. The value
 * returned for the device registration is kept in registry and exposed through getInstance.
 */
package app.kyc.registry;

import core.Plugin;
import plugins.ConfigPlugin;
import plugins.DevicePlugin;
import plugins.PluginDefaults;
import plugins.ResultPlugin;
import plugins.SessionPlugin;

import java.util.concurrent.Callable;

public final class ProviderRegistry {

    /**
     * The holder idiom: ResultPlugin is constructed when this class is first initialised, not when
     * ProviderRegistry loads.
     */
    public static final class ResultHolder {
        public static final ResultPlugin instance;

        static {
            instance = new ResultPlugin();
        }
    }

    public static final class ConfigHolder {
        public static final ConfigPlugin instance;

        static {
            instance = new ConfigPlugin();
        }
    }

    public static final class DeviceHolder {
        public static final DevicePlugin instance;

        static {
            instance = new DevicePlugin();
        }
    }

    public static final class SessionHolder {
        public static final SessionPlugin instance;

        static {
            instance = new SessionPlugin();
        }
    }

    /**
     * Both fields hold the one value register returned for DeviceProvider. What that value is
     * depends on ErrorPlugins.
     */
    public static final Plugin registry;
    public static final Plugin scheduler;

    // Register all providers in static initializer
    static {
        hooks.ErrorPlugins.register(new ResultProvider());      // Register result provider
        hooks.ErrorPlugins.register(new ConfigProvider());      // Register config provider
        registry = hooks.ErrorPlugins.register(new DeviceProvider());         // Register device provider
        scheduler = registry;
        // Reading the field loads and initialises its class.
        int defaultValue = PluginDefaults.value;
        hooks.ErrorPlugins.register(new SessionProvider());     // Register session provider
    }

    /**
     * Loads this class, which registers the providers, and returns the worker scheduler.
     */
    public static Plugin getInstance() {
        // Returns the same object as scheduler. The first call of any static member runs the
        // registration block once.
        return registry;
    }

    /**
     * Provider for ResultPlugin.
     */
    public static final class ResultProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            // The first call initialises ResultHolder. Later calls return the same ResultPlugin.
            return ResultHolder.instance;
        }
    }

    /**
     * Provider for ConfigPlugin.
     */
    public static final class ConfigProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return ConfigHolder.instance;
        }
    }

    /**
     * Provider for DevicePlugin.
     */
    public static final class DeviceProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return DeviceHolder.instance;
        }
    }

    /**
     * Provider for SessionPlugin.
     */
    public static final class SessionProvider implements Callable {
        @Override
        public final Object call() throws Exception {
            return SessionHolder.instance;
        }
    }
}
