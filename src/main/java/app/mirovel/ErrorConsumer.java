/*
 * Turns a failed request's Throwable into a network error shown by the booking activity. It prints
 * the stack trace, then reports only while CovidRegistrationActivity.isStarted is true; otherwise
 * the error goes no further. Both switch branches do the same work, so kind does not change the
 * result.
 */
package app.mirovel;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.Constants;

public final class ErrorConsumer implements ThrowingConsumer {

    public final int kind;
    public final BookingPresenter presenter;

    @Override
    public final void accept(Object data) {
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) data;

                e.printStackTrace();
                if (CovidRegistrationActivity.isStarted) {
                    // presenter.view must be a CovidRegistrationActivity, or the cast below throws
                    // ClassCastException.
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    ((CovidRegistrationActivity) presenter.view).onNetworkError(error);
                }
                return;
            }
            default: {
                Throwable e = (Throwable) data;

                e.printStackTrace();
                if (CovidRegistrationActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    ((CovidRegistrationActivity) presenter.view).onNetworkError(error);
                }
                return;
            }
        }
    }

    public ErrorConsumer(BookingPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
