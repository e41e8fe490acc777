/*
 * Supplies a new ChannelView on each get(), sized from the heap limit and given a fixed
 * five-minute timeout (300000 ms).
 */
package app.cache.memory;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheProvider implements f6.i_2 {
    public static final long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(5L);

    @Override
    public final Object get() {
        // maxMemory() returns a long that can exceed int range; clamping first keeps the cast from
        // wrapping to a negative value.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        long timeoutMillis = cacheTimeoutMillis;
        int maxCacheSize;
        // A heap under 16 MiB gives 1 MiB, under 32 MiB gives 2 MiB, otherwise 4 MiB; e.g. a 20
        // MiB heap yields 2097152, and the fourth argument becomes 2097152 / 8 = 262144.
        if (maxMemory < 16777216) {
            maxCacheSize = 1048576;
        } else if (maxMemory < 33554432) {
            maxCacheSize = 2097152;
        } else {
            maxCacheSize = 4194304;
        }
        return new ChannelView(maxCacheSize, Integer.MAX_VALUE, maxCacheSize, maxCacheSize / 8, timeoutMillis);
    }
}
