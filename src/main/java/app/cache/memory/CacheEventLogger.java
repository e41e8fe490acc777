/*
 * Listener for cache hit, miss and put events that ignores the key; each callback only touches the
 * held CacheHolder.
 */
package app.cache.memory;

public final class CacheEventLogger implements CacheListener<com.facebook.cache.common.CacheKey> {
    public final CacheHolder holder;

    public CacheEventLogger(CacheHolder cacheHolder) {
        this.holder = cacheHolder;
    }

    @Override
    public final void onCacheHit(com.facebook.cache.common.CacheKey key) {
        // getClass() dereferences the holder, so a null holder raises NullPointerException on any
        // event; the put and miss callbacks do the same.
        this.holder.getClass();
    }

    @Override
    public final void onCacheMiss(com.facebook.cache.common.CacheKey key) {
        this.holder.getClass();
    }

    @Override
    public final void onCachePut(com.facebook.cache.common.CacheKey key) {
        this.holder.getClass();
    }
}
