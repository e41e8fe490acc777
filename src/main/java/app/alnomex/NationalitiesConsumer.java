/*
 * Forwards the outcome of a nationality request from PatientPresenter to the add-profile
 * fragments. Mode 0 handles an error and any other mode handles a successful response, the reverse
 * of DistrictsConsumer. Errors are logged, mapped by ApiErrors and sent through
 * AddHoSoActivity.dispatchNetworkError. Data is unwrapped from the ListResponse and passed to
 * onNationalitiesLoaded. Nothing reaches the fragments while AddHoSoActivity.isActive is false.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class NationalitiesConsumer implements ThrowingConsumer {

    /**
     * Fixed at construction and read only by the switch in accept, so a separate consumer is built
     * for each path.
     */
    public final int mode;
    public final PatientPresenter presenter;

    public NationalitiesConsumer(PatientPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
            {
                PatientPresenter presenter = this.presenter;
                // In mode 0 the argument must be a Throwable, and its stack trace is printed
                // whether or not the activity is active.
                Throwable throwable = (Throwable) obj;
                presenter.getClass();
                throwable.printStackTrace();
                ((AddHoSoActivity) presenter.view).getClass();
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
                // A stopped activity means the nationalities are discarded, with nothing cached
                // for later delivery.
                if (AddHoSoActivity.isActive) {
                    AddHoSoView addHoSoView = patientPresenter.view;
                    ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
                    for (Fragment fragment : ((AddHoSoActivity) addHoSoView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).onNationalitiesLoaded(data);
                        }
                        // A fragment implementing both interfaces receives the list twice.
                        if (fragment instanceof CatalogListener) {
                            ((CatalogListener) fragment).onNationalitiesLoaded(data);
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
