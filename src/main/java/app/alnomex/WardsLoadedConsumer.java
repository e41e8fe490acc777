/*
 * Used by PatientPresenter.loadWards with variant 1 for the wards list and by loadNationalities
 * with variant 0 for its failure. It works like WardsFetchedConsumer, but the list goes to
 * onWardsLoaded, while results of fetchWards reach onWardsFetched.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

// variant 0 reports the error, any other variant hands the loaded list to the form fragments.
public final class WardsLoadedConsumer implements app.util.function.ThrowingConsumer {
    public final int variant;
    public final PatientPresenter presenter;

    public WardsLoadedConsumer(PatientPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        if (i != 0) {
            PatientPresenter patientPresenter = this.presenter;
            BaseResponse response = (BaseResponse) obj;
            // While the activity flag is clear, success does nothing. Otherwise the ListResponse
            // data list is handed to every matching fragment.
            if (AddHoSoActivity.isActive) {
                ArrayList data = ((ListResponse) response.getObject()).getData();
                for (Fragment fragment : ((AddHoSoActivity) patientPresenter.view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CatalogView) {
                        ((CatalogView) fragment).onWardsLoaded(data);
                    }
                    // A fragment implementing both interfaces gets onWardsLoaded twice.
                    if (fragment instanceof CatalogListener) {
                        ((CatalogListener) fragment).onWardsLoaded(data);
                    }
                }
            }
            return;
        }
        PatientPresenter patientPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        // When the flag is clear, the error is printed but not dispatched.
        if (AddHoSoActivity.isActive) {
            ((AddHoSoActivity) patientPresenter.view).dispatchNetworkError(ApiErrors.getNetworkError(th));
        }
    }
}
