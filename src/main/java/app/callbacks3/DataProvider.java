/*
 * Contract for objects that supply a Session and an untyped current value.
 */
package app.callbacks3;

public interface DataProvider {
    Session getSession();
    Object getValue();
}
