/*
 * Keeps one lazily created instance, built on the first getInstance call and returned on every
 * later call.
 */
package app.data.calls;

public final class SingletonRegistry {

    public static SingletonRegistry instance;

    public static SingletonRegistry getInstance() {
        if (instance == null) {
            instance = new SingletonRegistry();
        }
        return instance;
    }
}
