/*
 * Holds the disposable bag that the fragments add their request observers to and that the activity
 * disposes on destroy, together with the view it was built with.
 */
package app.medicalrecord;

import reactive.disposable.DisposableBag;
import app.base.Startable;
import app.clinic.services.TestResultView;

public final class ServiceDetailPresenter implements Startable {
    public final DisposableBag disposables = new DisposableBag();
    public TestResultView view;

    public ServiceDetailPresenter(TestResultView view) {
        this.view = view;
    }

    @Override
    public final void start() {
        throw null;
    }
}
