package app.login2;

/**
 * What the web login screen asks of its presenter.
 */
public interface LoginContract {
    void attachView(LoginView view);

    /** Reads the saved user name of the fingerprint login into the view. */
    void loadLoginData();

    /** Reads the encrypted fingerprint login into the view. */
    void loadKeyStoreLogin();

    void saveCookieServerOption(String option);

    void getCookie(GetCookieRequest request);

    void sendCookie(String cookie, String code);

    void requestToken(String code);

    /** The login page's mobile-network (3G/4G) button. */
    void login3G4G();
}
