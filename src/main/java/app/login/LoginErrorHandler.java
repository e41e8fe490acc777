/*
 * Reacts to an Rx error from a login request, with the reaction chosen by kind. Kind 0 maps the
 * throwable to a network error and passes it to the login screen. Any other kind shows the error's
 * message as a short toast. LoginPresenter uses kind 0 for the password login and kind 1 for
 * device registration.
 */
package app.login;

import android.widget.Toast;

import app.util.function.ThrowingConsumer;
import app.util.errors.ApiErrors;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.data.Constants;

/**
 * Trình xử lý lỗi Đăng nhập
 */
public final class LoginErrorHandler implements ThrowingConsumer {

    public final LoginPresenter presenter;

    public LoginErrorHandler(LoginPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    public final int kind;

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0: {
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                // The screen may be detached by the time the request fails, so the callback is
                // skipped unless the fragment is still added.
                if (((LoginScreen) presenter.view).isAdded()) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(exception);
                    ((LoginScreen) presenter.view).onNetworkError(error, exception);
                }
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                error.printStackTrace();
                String message = ApiErrors.getErrorMessage(error);
                LoginScreen screen = (LoginScreen) presenter.view;
                if (!FormatUtils.isNullOrEmpty(message)) {
                    Toast.makeText(screen.context, message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
