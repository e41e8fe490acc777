/*
 * Creates one shared AccountServiceProvider on the first getInstance call and returns that same
 * object on later calls.
 */
package app.api.providers;

public final class AccountServiceProvider {
    public static AccountServiceProvider instance;

    public static AccountServiceProvider getInstance() {
        if (instance == null) {
            instance = new AccountServiceProvider();
        }
        return instance;
    }
}
