/*
 * Hands out the same BufferPolicy given at construction each time get is called.
 */
package app.callbacks3;

import oe.ValueSupplier;

public final class ServiceProvider implements ValueSupplier {
    public ServiceProvider(DefaultBufferPolicy delegate) {
        this.dependency = delegate;
    }

    @Override
    public Object get() {
        return this.dependency;
    }

    public final BufferPolicy dependency;
}
