package app.cache.memory;

public final class CacheEventLogger implements CacheListener<z5.c_2> {
    public final CacheHolder holder;

    public CacheEventLogger(CacheHolder cacheHolder) {
        this.holder = cacheHolder;
    }

    /**
     * Callbacks only call getClass() on the holder. They throw NullPointerException if it is null
     * and otherwise do nothing.
     */
    @Override
    public final void onCacheHit(z5.c_2 key) {
        this.holder.getClass();
    }

    @Override
    public final void onCacheMiss(z5.c_2 key) {
        this.holder.getClass();
    }

    @Override
    public final void onCachePut(z5.c_2 key) {
        this.holder.getClass();
    }
}
