/*
 * Keeps one shared, mutable string in a Session created lazily on the first getInstance call.
 */
package app.dialog2;

public final class Session {

    public static Session instance;

    public String value;

    public static Session getInstance() {
        if (null == instance) {
            instance = new Session();
        }
        return instance;
    }
}
