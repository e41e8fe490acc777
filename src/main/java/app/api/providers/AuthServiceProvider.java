/*
 * Keeps a single AuthServiceProvider, built on the first getInstance call and reused after that.
 */
package app.api.providers;

public final class AuthServiceProvider {
    public static AuthServiceProvider instance;

    public static AuthServiceProvider getInstance() {
        if (instance == null) {
            instance = new AuthServiceProvider();
        }
        return instance;
    }
}
