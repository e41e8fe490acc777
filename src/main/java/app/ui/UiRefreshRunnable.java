package app.ui;

import app.dialog2.PrefsManager;
import app.login.LoginScreen;

/**
 * Work a screen hands to its main thread. Kind 2: biometric authentication on the login screen
 * succeeded, so the account and password saved for biometric login are signed in, as the password
 * login does with the typed ones.
 */
public final class UiRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                LoginScreen screen = (LoginScreen) target;
                String account = PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_remember_account_sinh_trac");
                String password = PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_remember_password_sinh_trac");
                if (screen.presenter != null) {
                    screen.presenter.onAccountLinked(account, password);
                }
                return;
            }
            default:
                return;
        }
    }
}
