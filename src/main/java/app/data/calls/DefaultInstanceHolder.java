/*
 * Declares only a static instance field, which this class never assigns, so it stays null unless
 * assigned from outside.
 */
package app.data.calls;

public final class DefaultInstanceHolder {

    public static DefaultInstanceHolder instance;
}
