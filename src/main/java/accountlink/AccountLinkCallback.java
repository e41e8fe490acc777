package accountlink;

import android.app.Activity;
import android.content.Intent;

import app.dialog2.DialogUtils;
import app.login.LoginPresenter;
import app.login.LoginScreen;
import app.registration.SmsOtpActivity;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.weldetra.IotSharePresenter;
import app.weldetra.WeldeTraActivity;

/**
 * Callbacks that report the end of a request or of a dialog; kind chooses the target and the
 * reaction.
 */
public final class AccountLinkCallback implements ThrowingConsumer, DialogUtils.ConfirmCallback {

    public final Object target;
    public final int kind;

    public AccountLinkCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        switch (kind) {
            case 16: {
                // The DorriNex token login failed: report it like the password login does, only
                // while the screen is added.
                LoginPresenter presenter = (LoginPresenter) target;
                LoginScreen screen = (LoginScreen) presenter.view;
                if (screen.isAdded()) {
                    screen.onNetworkError(ApiErrors.getNetworkError(error), error);
                }
                return;
            }
            default: {
                // 26: adding a shared record failed.
                IotSharePresenter presenter = (IotSharePresenter) target;
                ((WeldeTraActivity) presenter.view).dispatchError(ApiErrorMapper.map(error));
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        // 13: the account was registered; hand an OK result back to the login screen, which then
        // opens the main screen.
        SmsOtpActivity activity = (SmsOtpActivity) target;
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
