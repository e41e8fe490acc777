package actions;

import androidx.fragment.app.Fragment;

import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;
import app.allergy.PatientRecordPresenter;
import app.util.function.ThrowingConsumer;

/**
 * Success of an allergy update (AllergyFormFragment): the loader goes away and the screens that
 * wait for the save are told it is done.
 */
public final class PresenterAction implements ThrowingConsumer {
    public final PatientRecordPresenter presenter;
    public final int kind;

    public PresenterAction(PatientRecordPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        if (!FragmentHostActivity.isActive) {
            return;
        }
        FragmentHostActivity host = (FragmentHostActivity) presenter.view;
        host.showLoading(false);
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryLoadView) {
                ((HistoryLoadView) fragment).onCompleted();
            }
        }
    }
}
