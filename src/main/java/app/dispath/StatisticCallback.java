package app.dispath;

import app.login.LoginPresenter;
import app.util.function.ThrowingConsumer;

/**
 * Success callback of the login statistics call. The server only counts the login, so there is
 * nothing to show.
 */
public final class StatisticCallback implements ThrowingConsumer {

    public final LoginPresenter presenter;
    public final int kind;

    public StatisticCallback(LoginPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
    }
}
