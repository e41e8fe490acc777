/*
 * Holds a lazily created instance that getInstance builds on its first call and returns on every
 * later call. The class has no other state.
 */
package app.data.calls;

public final class SingletonHolder {

    public static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }

        return instance;
    }
}
