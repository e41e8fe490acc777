package app.singleton;

/**
 * Exposes one shared HolderImpl instance, which implements Tagged and has no members.
 */
public final class InstanceHolder<R> {

    public static final HolderImpl instance = new HolderImpl();

    public static final class HolderImpl<R> implements Tagged<R> {

    }

}
