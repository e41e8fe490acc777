/*
 * Declares the presenter calls to load, delete and check authenticators.
 */
package app.auth;

public interface AuthPresenter {
    void attachView(AuthView view);

    void getAuthenticator();

    void deleteAuthById(int authId);

    void deleteGroupAuthById(String groupId);

    void checkLoginState();
}
