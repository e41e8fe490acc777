/*
 * Handles a failed page request for the patient record screen. It prints the error and, while the
 * activity is started, dispatches an empty list under the stored requestCode, so that page still
 * receives a result.
 */
package app.patient;

import app.examhistory.PatientRecordActivity;
import app.util.function.ThrowingConsumer;

import java.util.ArrayList;

public final class ErrorCallback implements ThrowingConsumer {
    public final PatientPresenter presenter;
    public final int requestCode;

    @Override
    public final void accept(Object throwable) {
        PatientPresenter presenter = this.presenter;
        int requestCode = this.requestCode;
        Throwable error = (Throwable) throwable;
        error.printStackTrace();
        PatientRecordActivity view = (PatientRecordActivity) presenter.view;
        if (view.isStarted) {
            // The empty list stands in for the failed page's data under the same code a successful
            // load would use.
            view.dispatchPageData(requestCode, new ArrayList<>());
        }
    }

    public ErrorCallback(PatientPresenter presenter, int requestCode) {
        this.presenter = presenter;
        this.requestCode = requestCode;
    }
}
