package app.io;

import com.facebook.common.references.ResourceReleaser;

/**
 * A pool of objects.
 * @param <V> the value type.
 */
public interface Pool<V> extends ResourceReleaser<V> {

    /**
     * Get a value from the pool.
     *
     * @param size the size of the requested object
     * @return an object.
     */
    V get(int size);

    /**
     * Puts a value back into the pool.
     *
     * @param value the value to put into the pool.
     */
    @Override
    void release(V value);
}
