package app.iter;

import java.util.Iterator;

/**
 * Iterator that forwards hasNext and remove to a wrapped iterator;
 * subclasses supply next() to turn each element into the output type.
 */
public abstract class DelegatingIterator<I, F> implements Iterator<F> {

    public final Iterator<I> delegate;

    public DelegatingIterator(Iterator<I> delegate) {
        // Null is rejected here, so hasNext and remove always have a delegate.
        if (delegate == null)
            throw new NullPointerException("Iterator must not be null");
        this.delegate = delegate;
    }

    /**
     * Final, so iteration always ends exactly when the wrapped iterator does.
     */
    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
