/*
 * Handles the outcome of a patient save for a DeclarationPresenter. As a consumer it either
 * reports a failure or moves the EkycActivity on to its next screen. As a runnable it only
 * refreshes the API session. accept() reads its argument as a Throwable or a BaseResponse
 * depending on caseIndex, and touches no view while the activity is not in the foreground.
 * FileUploadTask builds it with index 2 as the success callback of its save chain.
 */
package app.patientinfo;

import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;

public final class DelayedStatusTask implements ThrowingRunnable, ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            // Only index 1 is the error path. Every other index, such as the 2 that FileUploadTask
            // passes, takes the success branch and expects a BaseResponse.
            case 1:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // view must be an EkycActivity or the cast throws. In the background the error is
                // only printed, never shown.
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner3 = this.owner;
                final BaseResponse response = (BaseResponse) p;
                if (((EkycActivity) owner3.view).isForeground) {
                    final DeclarationView view2 = owner3.view;
                    // getObject() must return a DefaultResponse. Its string data is passed
                    // unchanged to openNextScreen.
                    final String data = ((DefaultResponse) response.getObject()).getData();
                    ((EkycActivity) view2).openNextScreen(data);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void run() {
        // The session is refreshed only when invalid. The save that just ended is not run again.
        if (!ApiSession.state.isValid()) {
            ApiSession.refreshSession();
        }
    }

    public DelayedStatusTask(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
