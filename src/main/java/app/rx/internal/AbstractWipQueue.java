/*
 * Base for fused queues that are themselves an AtomicInteger counter and reject every offer with
 * UnsupportedOperationException.
 */
package app.rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class AbstractWipQueue<T> extends AtomicInteger implements QueueDisposable<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
