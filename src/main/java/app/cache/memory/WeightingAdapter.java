/*
 * Sizes cache entries by handing the value held inside each entry to another SizeDescriptor.
 */
package app.cache.memory;

public final class WeightingAdapter implements SizeDescriptor {
    public final SizeDescriptor delegate;

    public WeightingAdapter(SizeDescriptor sizeDescriptor) {
        this.delegate = sizeDescriptor;
    }

    @Override
    public final int sizeOf(Object o) {
        CountingCache.Entry entry = (CountingCache.Entry) o;
        // Objects other than CountingCache.Entry throw ClassCastException; the delegate sizes what
        // valueRef.x() returns, not the entry.
        return this.delegate.sizeOf(entry.valueRef.x());
    }
}
