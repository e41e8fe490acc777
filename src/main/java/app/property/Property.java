/*
 * Named property of a target type whose get is abstract and whose default set rejects writes, so
 * it stays read-only unless a subclass overrides set.
 */
package app.property;

import app.lottie.EnumHelper;
import app.lottie.StringBuilderFactory;

public abstract class Property<T, V> {
    public final String name;

    public abstract V get(T object);

    public void set(T object, V value) {
        throw new UnsupportedOperationException(EnumHelper.appendStrings(StringBuilderFactory.create("Property "), name, " is read-only"));
    }

    public Property(String name) {
        this.name = name;
    }
}
