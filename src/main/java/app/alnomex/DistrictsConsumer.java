/*
 * Receives the outcome of a district request for PatientPresenter and forwards it to the
 * add-profile fragments, with one instance per mode. The success path unwraps the ListResponse and
 * calls onDistrictsLoaded on each added fragment implementing CatalogView or CatalogListener. The
 * error path maps the Throwable through ApiErrors and goes through
 * AddHoSoActivity.dispatchNetworkError. Neither path touches fragments while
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
 * Mode 0 delivers loaded districts and any other mode reports an error.
 */
public final class DistrictsConsumer implements ThrowingConsumer {

    public final int mode;
    public final PatientPresenter presenter;

    public DistrictsConsumer(PatientPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
            {
                PatientPresenter presenter = this.presenter;
                // In mode 0, the argument must be a BaseResponse whose object is a ListResponse.
                // Anything else fails these casts with ClassCastException.
                BaseResponse baseResponse = (BaseResponse) obj;
                ((AddHoSoActivity) presenter.view).getClass();
                if (AddHoSoActivity.isActive) {
                    AddHoSoView view = presenter.view;
                    ArrayList districts = ((ListResponse) baseResponse.getObject()).getData();
                    for (Fragment fragment : ((AddHoSoActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).onDistrictsLoaded(districts);
                        }
                        // A fragment implementing both interfaces gets the districts twice.
                        if (fragment instanceof CatalogListener) {
                            ((CatalogListener) fragment).onDistrictsLoaded(districts);
                        }
                    }
                    return;
                }
                return;
            }
            default:
            {
                PatientPresenter presenter = this.presenter;
                // Other modes expect a Throwable. Its stack trace is printed even when the
                // activity is stopped, because that happens before the isActive check.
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
        }
    }
}
