/*
 * Handles the results of two PatientPresenter calls. loadJobs builds variant 0 for its success
 * side, and loadWards builds variant 1 for its failure side. Both paths act only while
 * AddHoSoActivity.isActive is set, and they reach the screen by casting the presenter's view to
 * AddHoSoActivity.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

// variant 0 hands the loaded list to the open form fragments, any other variant reports the error.
public final class JobsConsumer implements app.util.function.ThrowingConsumer {
    public final int variant;
    public final PatientPresenter presenter;

    public JobsConsumer(PatientPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        if (i != 0) {
            PatientPresenter patientPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            th.printStackTrace();
            // When the flag is clear, the error is only printed.
            if (AddHoSoActivity.isActive) {
                ((AddHoSoActivity) patientPresenter.view).dispatchNetworkError(ApiErrors.getNetworkError(th));
            }
            return;
        }
        PatientPresenter patientPresenter2 = this.presenter;
        BaseResponse response = (BaseResponse) obj;
        if (AddHoSoActivity.isActive) {
            // The response object must be a ListResponse, and its data list is passed on
            // unchanged.
            ArrayList data = ((ListResponse) response.getObject()).getData();
            for (Fragment fragment : ((AddHoSoActivity) patientPresenter2.view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CatalogView) {
                    ((CatalogView) fragment).onJobsLoaded(data);
                }
                // The two checks are separate, so a fragment implementing both interfaces receives
                // onJobsLoaded twice.
                if (fragment instanceof CatalogListener) {
                    ((CatalogListener) fragment).onJobsLoaded(data);
                }
            }
        }
    }
}
