package inputcontent;

import app.registration.OtpPresenter;
import app.registration.SmsOtpActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Error callback of the registration requests: the failure is shown on the registration screen.
 */
public final class InputDispatchCallback implements ThrowingConsumer {

    public final OtpPresenter presenter;
    public final int kind;

    public InputDispatchCallback(OtpPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // 22: confirming the account with the SMS code failed.
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        ((SmsOtpActivity) presenter.view).handleVerifyResult(ApiErrors.getNetworkError(error));
    }
}
