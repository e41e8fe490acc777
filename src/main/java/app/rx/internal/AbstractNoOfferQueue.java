package app.rx.internal;

import queues.FuseableQueue;

/**
 * offer always throws, so values can only be read or cleared.
 */
public abstract class AbstractNoOfferQueue<T> implements FuseableQueue<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
