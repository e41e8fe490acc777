/*
 * Runs a catalog refresh for PatientPresenter in two halves. run makes sure ApiSession is started
 * and calls setLoaderState(1, null) on the activity, and accept hands the refreshed list to the
 * fragments. Both halves cast presenter.view to AddHoSoActivity, so the presenter must be bound to
 * that activity or a ClassCastException follows.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.session.ApiSession;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class CatalogRefreshTask implements ThrowingRunnable, ThrowingConsumer {

    public final PatientPresenter presenter;

    public CatalogRefreshTask(PatientPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PatientPresenter patientPresenter = this.presenter;
        BaseResponse baseResponse = (BaseResponse) obj;
        ((AddHoSoActivity) patientPresenter.view).getClass();
        // While the activity is stopped, the response is dropped and no fragment is touched.
        if (AddHoSoActivity.isActive) {
            AddHoSoView addHoSoView = patientPresenter.view;
            ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
            for (Fragment fragment : ((AddHoSoActivity) addHoSoView).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CatalogView) {
                    ((CatalogView) fragment).onCatalogsRefreshed(data);
                }
                // A fragment implementing both interfaces receives onCatalogsRefreshed twice.
                if (fragment instanceof CatalogListener) {
                    ((CatalogListener) fragment).onCatalogsRefreshed(data);
                }
            }
        }
    }

    @Override
    public final void run() {
        PatientPresenter patientPresenter = this.presenter;
        patientPresenter.getClass();
        // ApiSession.start is called only when the tracker reports it has not started, so repeated
        // runs do not start it again.
        if (!ApiSession.tracker.isStarted()) {
            ApiSession.start();
        }
        ((AddHoSoActivity) patientPresenter.view).setLoaderState(1, null);
    }
}
