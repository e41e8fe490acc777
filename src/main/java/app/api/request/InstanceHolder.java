/*
 * Creates one InstanceHolder on the first getInstance call and returns that same object
 * afterwards.
 */
package app.api.request;

public final class InstanceHolder {
    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }

        return instance;
    }
}
