package app.callbacks3;

import app.login.LoginPresenter;
import app.login.LoginScreen;
import app.util.function.ThrowingConsumer;

/**
 * Success consumer of a request; kind chooses which.
 */
public final class ResultDispatcher implements ThrowingConsumer {

    public final Object target;
    public final int kind;

    public ResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * 21: the account was fetched after a login (app.callback2.CallbackDispatcher kind 15); while
     * the login screen is added, the login goes on as for an HSSK-only session.
     */
    @Override
    public void accept(Object account) {
        LoginPresenter loginPresenter = (LoginPresenter) this.target;
        if (((LoginScreen) loginPresenter.view).isAdded()) {
            ((LoginScreen) loginPresenter.view).attemptAutoLogin();
        }
    }
}
