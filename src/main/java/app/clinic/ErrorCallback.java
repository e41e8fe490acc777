package app.clinic;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Shows a network error on the activity. kind 0 maps the Throwable with ApiErrors, and any other
 * value with ApiErrorMapper.
 */
public final class ErrorCallback implements ThrowingConsumer {
    public final int kind;
    public final PatientRecordPresenter host;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                // Skipped when the activity is inactive. The stack trace is printed regardless.
                if (PatientRecordActivity.isActive) {
                    Constants.NetworkError error = ApiErrors.toNetworkError(e);
                    ((PatientRecordActivity) host.view).showNetworkError(error);
                }
                break;
            }

            default: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                if (PatientRecordActivity.isActive) {
                    Constants.NetworkError error = ApiErrorMapper.toNetworkError(e);
                    ((PatientRecordActivity) host.view).showNetworkError(error);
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
