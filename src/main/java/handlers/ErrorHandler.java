/*
 * Error consumer shared by two presenters: it prints the throwable and maps it once to a
 * NetworkError. The kind then picks which view clears its loader and shows that error.
 */
package handlers;

import com.briveren.it3.ralvaza.data.Constants;

import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Failure of a presenter's request; kind chooses which.
 */
public final class ErrorHandler implements ThrowingConsumer {
    /**
     * Typed Object because its class depends on kind: EkycVerifyPresenter for kind 1 and
     * ContactUpdatePresenterImpl for any other kind. A mismatch makes the casts below throw
     * ClassCastException.
     */
    public final Object presenter;
    public final int kind;

    public ErrorHandler(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) error);
        switch (kind) {
            case 1: {
                // The ID card verification failed: the screen shows why.
                VerifyProfileActivity activity = (VerifyProfileActivity) ((EkycVerifyPresenter) presenter).view;
                activity.showLoading(false);
                // The loader is hidden before the failure is shown, so the error is not left under
                // a spinner.
                activity.showVerifyFailedWithError(networkError);
                return;
            }
            default: {
                // 24: the provinces of the contact form could not be loaded.
                ContactInfoFormFragment fragment = (ContactInfoFormFragment) ((ContactUpdatePresenterImpl) presenter).view;
                fragment.setLoading(false);
                fragment.handleNetworkError2(networkError, false);
            }
        }
    }
}
