package modules;

/**
 * The module object that the DorriNex device and authenticator components are built with. Their
 * factories only hold it; the objects they provide come from the components' other providers.
 */
public final class FeatureModule {
}
