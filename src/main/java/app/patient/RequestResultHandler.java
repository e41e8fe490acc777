/*
 * Routes the results of network calls to screens, with kind choosing the branch and each branch
 * casting target to the presenter it expects. Every branch of accept except kind 1 checks that its
 * screen is still started, visible, attached, added or active before calling it. onConfirm and
 * onRefresh ignore kind entirely. Any instance used as a confirm callback treats target as a
 * VaccinationFragment, and any instance used as a refresh listener treats it as a
 * PatientSelectFragment.
 */
package app.patient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;
import app.allergy.MedicalHistoryView;
import app.allergy.PatientRecordPresenter;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationView;
import app.mirovel.PatientSelectFragment;
import app.dialog2.DialogUtils;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.followup2.FollowUpPresenter;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.booking6.RegistrationPresenter;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.search.SearchPresenterImpl;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.vaccine.VaccinationFragment;

public final class RequestResultHandler implements ThrowingConsumer, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * accept has cases 0, 1, 2, 4, 6, 7 and 8. Any other number, such as 3 or 5, falls to the
     * search branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object response) {
        // The value type depends on kind: BaseResponse for 0, 6 and 7, Throwable for all others.
        switch (this.kind) {
            case 0:
                {
                    PatientPresenter presenter = (PatientPresenter) this.target;
                    BaseResponse baseResponse = (BaseResponse) response;
                    PatientRecordActivity view = (PatientRecordActivity) presenter.view;
                    if (view.isStarted) {
                        // The list inside the ListResponse reaches dispatchDetails only while the
                        // activity is started.
                        view.dispatchDetails(((ListResponse) baseResponse.getObject()).getData());
                    }
                    return;
                }
            case 1:
                {
                    CatalogPresenter presenter = (CatalogPresenter) this.target;
                    Throwable error = (Throwable) response;
                    ConsultationView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((ConsultationActivity) view).showNetworkError(networkError);
                    return;
                }
            case 2:
                {
                    RegistrationPresenter presenter = (RegistrationPresenter) this.target;
                    Throwable error = (Throwable) response;
                    error.printStackTrace();
                    // Gated on RegistrationActivity's static visible flag; the trace above is
                    // printed either way.
                    if (RegistrationActivity.visible) {
                        RegistrationHost view = presenter.view;
                        Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                        ((RegistrationActivity) view).showNetworkError(networkError);
                    }
                    return;
                }
            case 4:
                {
                    FollowUpPresenter presenter = (FollowUpPresenter) this.target;
                    Throwable error = (Throwable) response;
                    error.printStackTrace();
                    if (presenter.view.isAttached()) {
                        // The error is mapped and shown only while the view is attached.
                        presenter.view.showError(ApiErrors.getNetworkError(error));
                    }
                    return;
                }
            case 6:
                {
                    ProfilePresenter presenter = (ProfilePresenter) this.target;
                    // The response value is never read. The fragment only stops loading and gets a
                    // null delete-account result.
                    if (((ProfileFragment) presenter.view).isAdded()) {
                        ((ProfileFragment) presenter.view).showLoading(false);
                        ((ProfileFragment) presenter.view).onDeleteAccountResult(null);
                    }
                    return;
                }
            case 7:
                {
                    DocumentPresenter presenter = (DocumentPresenter) this.target;
                    BaseResponse baseResponse = (BaseResponse) response;
                    // Only the loading state is cleared; the contents of the BaseResponse are not
                    // used.
                    if (((NotificationListFragment) presenter.view).isAdded()) {
                        ((NotificationListFragment) presenter.view).setLoading(false);
                    }
                    return;
                }
            case 8:
                {
                    PatientRecordPresenter presenter = (PatientRecordPresenter) this.target;
                    Throwable error = (Throwable) response;
                    error.printStackTrace();
                    // Loading is turned off first. The error is mapped once, and that same
                    // NetworkError goes to every HistoryLoadView fragment in the activity.
                    if (FragmentHostActivity.active) {
                        ((FragmentHostActivity) presenter.view).setLoading(false);
                        app.allergy.ViewContract view = presenter.view;
                        Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                        for (Fragment fragment : ((FragmentHostActivity) view).getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof HistoryLoadView) {
                                ((HistoryLoadView) fragment).onNetworkError(networkError);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    SearchPresenterImpl presenter = (SearchPresenterImpl) this.target;
                    Throwable error = (Throwable) response;
                    error.printStackTrace();
                    // Search errors reach the view only while it reports itself active.
                    if (presenter.view.isActive()) {
                        presenter.view.showError(ApiErrors.getNetworkError(error));
                    }
                    return;
                }
        }
    }

    @Override
    public final void onConfirm() {
        ((VaccinationFragment) this.target).onConfirmed();
    }

    @Override
    public final void onRefresh() {
        ((PatientSelectFragment) this.target).presenter.loadProvinces();
    }

    /**
     * The arguments come as target then kind, the reverse of the field order.
     */
    public RequestResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
