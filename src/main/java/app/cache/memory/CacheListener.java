package app.cache.memory;

/**
 * Keys are always com.facebook.cache.common.CacheKey, whatever K is. ViewOverlayController calls hit or miss after each lookup
 * and put before each store.
 */
public interface CacheListener<K> {
    void onCacheHit(com.facebook.cache.common.CacheKey key);

    void onCacheMiss(com.facebook.cache.common.CacheKey key);

    void onCachePut(com.facebook.cache.common.CacheKey key);
}
