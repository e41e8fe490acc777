/*
 * Handles the outcome of a save request for PatientRecordPresenter, with kind choosing the branch.
 * Kind 0 receives a Throwable: it prints it and, while RecordActivity.isStarted, maps it to a
 * Constants.NetworkError and passes it to showSubmitError on every fragment implementing
 * RecordCallback. Any other kind receives the BaseResponseQLHK reply, hides the loader, and then
 * either broadcasts a refresh or shows the reply's text.
 */
package app.clinic;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class SaveResultCallback implements ThrowingConsumer {
    /**
     * 0 means the result is a failure Throwable; any other value means it is a save reply.
     */
    public final int kind;
    public final PatientRecordPresenter host;

    @Override public final void accept(Object result) {
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                // Failures that arrive after the activity has stopped are only printed.
                if (RecordActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    for (Fragment fragment : ((RecordActivity) host.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RecordCallback) {
                            ((RecordCallback) fragment).showSubmitError(error);
                        }
                    }
                }
                break;
            }

            default: {
                // The cast runs before the isStarted check, so a result of another type throws
                // ClassCastException even while the activity is inactive.
                BaseResponseQLHK response = (BaseResponseQLHK) result;
                if (RecordActivity.isStarted) {
                    // Loading is hidden in both branches. Only error code 0 counts as success. Any
                    // other code shows the result text, or an empty text when there is no result.
                    if (response.getErrorCode() == 0) {
                        ((RecordActivity) host.view).setLoaderState(0, null);
                        ((RecordActivity) host.view).broadcastRefresh();
                    } else {
                        ((RecordActivity) host.view).setLoaderState(0, null);
                        ((RecordActivity) host.view).broadcastText(response.getResult() != null ? response.getResult().toString() : "");
                    }
                }
            }
        }
        return;
    }

    public SaveResultCallback(PatientRecordPresenter presenter, int kind) {
        this.kind = kind;
        host = presenter;
    }
}
