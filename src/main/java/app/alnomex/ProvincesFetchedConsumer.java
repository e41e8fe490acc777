/*
 * Forwards the outcome of a province fetch from PatientPresenter to the add-profile fragments,
 * choosing the path by the mode fixed at construction. The error path logs the Throwable, maps it
 * with ApiErrors and goes through AddHoSoActivity.dispatchNetworkError. The data path unwraps the
 * ListResponse and calls onProvincesFetched, not onProvincesLoaded, on each added fragment
 * implementing CatalogView or CatalogListener. Both paths leave fragments untouched while
 * AddHoSoActivity.isActive is false.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

/**
 * Mode 0 reports an error and any other mode delivers fetched provinces.
 */
public final class ProvincesFetchedConsumer implements ThrowingConsumer {

    public final int mode;
    public final PatientPresenter presenter;

    public ProvincesFetchedConsumer(PatientPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
            {
                PatientPresenter presenter = this.presenter;
                // In mode 0 the argument must be a Throwable. The stack trace is printed before
                // the isActive check, so it appears even when the activity is stopped.
                Throwable throwable = (Throwable) obj;
                presenter.getClass();
                throwable.printStackTrace();
                ((AddHoSoActivity) presenter.view).getClass();
                // Error reporting is skipped while the activity is stopped, so fragments never see
                // an error that arrived in the background.
                if (AddHoSoActivity.isActive) {
                    AddHoSoView view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((AddHoSoActivity) view).dispatchNetworkError(error);
                    return;
                }
                return;
            }
            default:
            {
                PatientPresenter patientPresenter = this.presenter;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((AddHoSoActivity) patientPresenter.view).getClass();
                if (AddHoSoActivity.isActive) {
                    AddHoSoView addHoSoView = patientPresenter.view;
                    // The data must be a BaseResponse wrapping a ListResponse, or these casts
                    // throw ClassCastException.
                    ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
                    for (Fragment fragment : ((AddHoSoActivity) addHoSoView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).onProvincesFetched(data);
                        }
                        // A fragment implementing both interfaces gets onProvincesFetched twice.
                        if (fragment instanceof CatalogListener) {
                            ((CatalogListener) fragment).onProvincesFetched(data);
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
