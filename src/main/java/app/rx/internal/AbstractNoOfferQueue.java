/*
 * Base for fused queues that never accept values through offer; every call throws
 * UnsupportedOperationException.
 */
package app.rx.internal;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class AbstractNoOfferQueue<T> implements QueueDisposable<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
