/*
 * Cache contract that ViewOverlayController both implements and wraps, forwarding every call to an
 * inner MemoryCache.
 */
package app.cache.memory;

public interface MemoryCache<K, V> {
    boolean isCacheable(z7.g_2 buffer);

    j6.a_2 putAndNotify(z5.c_2 key, j6.a_2 bitmap);

    int getSize(c6.a_2 value);

    j6.a_2 getOrNotify(z5.c_2 key);

    boolean isRemovable(t7.d_2.a_2 config);
}
