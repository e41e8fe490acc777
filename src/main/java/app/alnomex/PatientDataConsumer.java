/*
 * Serves three PatientPresenter calls, one variant each. loadJobs uses variant 0 as its failure
 * handler, loadProvinces uses 1 as its success handler, and fetchAccount uses 2. The first two
 * paths act only while AddHoSoActivity.isActive is set. Every path finds its targets by walking
 * all fragments in the activity's fragment manager.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

// variant 0 reports the error, 1 hands the catalog list to the fragments, others notify the account load.
public final class PatientDataConsumer implements app.util.function.ThrowingConsumer {
    public final int variant;
    public final PatientPresenter presenter;

    public PatientDataConsumer(PatientPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        if (i == 0) {
            PatientPresenter patientPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            th.printStackTrace();
            // With the flag clear, the throwable is only printed. Otherwise ApiErrors turns it
            // into the network error that the activity dispatches.
            if (AddHoSoActivity.isActive) {
                ((AddHoSoActivity) patientPresenter.view).dispatchNetworkError(ApiErrors.getNetworkError(th));
            }
        } else if (i == 1) {
            PatientPresenter patientPresenter = this.presenter;
            BaseResponse response = (BaseResponse) obj;
            if (AddHoSoActivity.isActive) {
                // The response's object must be a ListResponse, and the same list instance is
                // handed to every matching fragment.
                ArrayList data = ((ListResponse) response.getObject()).getData();
                for (Fragment fragment : ((AddHoSoActivity) patientPresenter.view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CatalogView) {
                        ((CatalogView) fragment).onProvincesLoaded(data);
                    }
                    // A fragment that is both a CatalogView and a CatalogListener gets
                    // onProvincesLoaded twice.
                    if (fragment instanceof CatalogListener) {
                        ((CatalogListener) fragment).onProvincesLoaded(data);
                    }
                }
            }
        } else {
            // The value passed in is not read here, and only CatalogView fragments are told.
            PatientPresenter patientPresenter = this.presenter;
            // This branch does not check AddHoSoActivity.isActive before casting the view.
            for (Fragment fragment : ((AddHoSoActivity) patientPresenter.view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CatalogView) {
                    ((CatalogView) fragment).onRefresh();
                }
            }
        }
    }
}
