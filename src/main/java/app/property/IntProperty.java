/*
 * Writable int property; set ignores the target object and passes the unboxed Integer to setInt.
 */
package app.property;

public abstract class IntProperty<T> extends Property {
    public abstract void setInt(int value);

    public IntProperty(String name) {
        super(name);
    }

    @Override
    public final void set(Object obj, Object value) {
        setInt((Integer) value);
    }
}
