/*
 * Consumes the failure of an asynchronous request. It prints the stack trace and, only while
 * RecordActivity.isStarted, converts the Throwable to a Constants.NetworkError and hands it to the
 * presenter's view through broadcastNetworkError. The view must be a RecordActivity, otherwise the
 * cast throws.
 */
package app.clinic;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Shows a network error on the activity; the Throwable is mapped with ApiErrors.
 */
public final class ErrorCallback implements ThrowingConsumer {
    public final int kind;
    public final PatientRecordPresenter host;

    @Override
    public final void accept(Object result) {
        // Kind 0 and every other value run the same steps, so kind does not change the outcome.
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                // Failures that arrive while the activity is not started are only printed.
                if (RecordActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    ((RecordActivity) host.view).broadcastNetworkError(error);
                }
                break;
            }

            default: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                if (RecordActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    ((RecordActivity) host.view).broadcastNetworkError(error);
                }
            }
        }
        return;
    }

    public ErrorCallback(PatientRecordPresenter presenter, int kind) {
        this.kind = kind;
        host = presenter;
    }
}
