package app.alnomex;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;

// variant 0 reports the error, any other variant tells the form fragment that the patient was added.
public final class PatientUpdateConsumer implements app.util.function.ThrowingConsumer {
    public final int variant;
    public final PatientPresenter presenter;

    public PatientUpdateConsumer(PatientPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        // The success value is not read; only CatalogView fragments are notified, and only while the
        // activity flag is set.
        if (i != 0) {
            PatientPresenter patientPresenter = this.presenter;
            if (AddHoSoActivity.isActive) {
                for (Fragment fragment : ((AddHoSoActivity) patientPresenter.view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CatalogView) {
                        ((CatalogView) fragment).onLoading();
                    }
                }
            }
            return;
        }
        PatientPresenter patientPresenter = this.presenter;
        // Variant 0 must sit in an error slot, since the value is cast to Throwable.
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        if (AddHoSoActivity.isActive) {
            ((AddHoSoActivity) patientPresenter.view).dispatchNetworkError(ApiErrors.getNetworkError(th));
        }
    }
}
