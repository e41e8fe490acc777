package app.io;

/**
 * An object that can reset itself.
 */
public interface Resettable {
    /**
     * Implementations may do nothing here, as MediaCacheManager's reset does.
     */
    void reset();
}
