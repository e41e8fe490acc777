package biometric;

import javax.crypto.Cipher;

/**
 * Turns the SDK's fingerprint login on and off for the signed-in account.
 */
public interface BiometricPresenter {
    void attachView(BiometricView view);

    void start();

    /** Shows whether a fingerprint login is saved. */
    void loadData();

    /**
     * Registers the fingerprint authenticator with the account password, then saves the login
     * ("user/password") encrypted with the cipher the fingerprint unlocked.
     */
    void openTouchId(String user, String password, Cipher cipher);

    /** Removes the fingerprint authenticator, then the saved login and the key of the alias. */
    void closeTouchId(String alias);
}
