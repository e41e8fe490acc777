package app.support;

/**
 * The state object that a flag-built AccountStore holds; it carries no values.
 */
public final class FlagState {
}
