package app.cache.memory;

/**
 * Keys are always z5.c_2, whatever K is. ViewOverlayController calls hit or miss after each lookup
 * and put before each store.
 */
public interface CacheListener<K> {
    void onCacheHit(z5.c_2 key);

    void onCacheMiss(z5.c_2 key);

    void onCachePut(z5.c_2 key);
}
