package plugins;

/**
 * Read by ProviderRegistry between its registrations, which initialises this class there.
 */
public final class PluginDefaults {
    public static final int value = 0;

    private PluginDefaults() {
    }
}
