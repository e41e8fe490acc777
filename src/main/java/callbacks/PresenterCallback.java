package callbacks;

import java.util.ArrayList;

import app.examhistory.PatientRecordActivity;
import app.patient.PatientPresenter;
import app.util.function.ThrowingConsumer;

/**
 * Failure of the medical-record list request (PatientPresenter.showConfirm): the page gets an
 * empty list, and only while it is started.
 */
public final class PresenterCallback implements ThrowingConsumer {
    public final PatientPresenter presenter;
    public final int kind;

    public PresenterCallback(PatientPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        PatientRecordActivity view = (PatientRecordActivity) presenter.view;
        if (view.isStarted) {
            view.dispatchRecords(new ArrayList<>());
        }
    }
}
