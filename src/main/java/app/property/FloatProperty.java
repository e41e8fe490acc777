/*
 * Writable float property; set casts the target to T and unboxes the value as Float, so a null
 * value throws.
 */
package app.property;

public abstract class FloatProperty<T> extends Property {
    public abstract void setValue(T object, float value);

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public final void set(Object obj, Object value) {
        setValue((T) obj, (Float) value);
    }
}
