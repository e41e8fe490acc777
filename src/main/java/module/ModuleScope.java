package module;

/**
 * The module object that the SDK's fingerprint (device) component is built with; its factories
 * only hold it.
 */
public final class ModuleScope {
}
