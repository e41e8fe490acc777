/*
 * Supplies one fixed TrackPicker: get returns the same instance that was passed to the
 * constructor, on every call.
 */
package app.callbacks3;

import gd.DefaultTrackPicker;
import gd.TrackPicker;
import oe.ValueSupplier;

public final class DependencyProvider implements ValueSupplier {
    public DependencyProvider(DefaultTrackPicker delegate) {
        this.dependency = delegate;
    }

    @Override
    public Object get() {
        return this.dependency;
    }

    public final TrackPicker dependency;
}
