package app.config;

/**
 * The settings that the token and account stores are built with; it carries no values.
 */
public final class StoreConfig {
}
