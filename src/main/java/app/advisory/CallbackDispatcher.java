/*
 * Routes callbacks from several screens through one class, where the int kind chosen at
 * construction picks the branch and target is cast to the type that branch expects. accept mostly
 * handles failed requests: it logs the Throwable, turns it into a Constants.NetworkError with
 * ApiErrors.getNetworkError, and passes it to the view only while that screen is still alive. Kind
 * 13 is the one success path in accept. onConfirm runs confirm-dialog actions such as finishing
 * activities, popping the back stack or restarting the main screen. run ignores kind and starts
 * the insurance update request for an InsurancePresenterImpl target.
 */
package app.advisory;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.allergy.FragmentHostActivity;
import app.allergy.PatientRecordPresenter;
import app.allergy.PersonalRecordView;
import app.allergy.ViewContract;
import app.booking3.HealthInsuranceFragment;
import app.booking3.OfflineBookingPresenter;
import app.booking3.RegisterExamActivity;
import app.booking3.RegisterExamView;
import app.booking5.BookingFormFragment;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.UiCallbackHandler;
import app.contactinfo.ContactInfoFormFragment;
import app.data.calls.PatientRequests;
import app.dialog2.DialogUtils;
import app.dispatch2.AddDocumentFragment;
import app.dispatch2.EkycActivity;
import app.dispatch2.IdentityDocumentView;
import app.dispatch2.ThemGiayToPresenter;
import app.kyc.registry.ProviderRegistry;
import app.logging.AppLogger;
import app.ralvaza.host.HealthRecordHomeFragment;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileViewRef;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.search.SearchPresenterImpl;
import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;
import app.vaccine.VaccinationFragment;
import account.recovery.LoginPresenter;
import exam.registration.ExamRegistrationPresenter;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.booking6.RegistrationPresenter;
import app.booking6.TimeSlotView;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;
import insurance.InsurancePresenterImpl;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

/**
 * Shared callback: {@code kind} selects which target and action is used.
 */
public final class CallbackDispatcher implements ThrowingConsumer, ThrowingRunnable, DialogUtils.ConfirmCallback {
    /**
     * Selects the branch in accept and onConfirm; run never reads it. A code with no case of its
     * own falls to that method's default branch, so kind 2 passed to accept is handled as a search
     * presenter error.
     */
    public final int kind;
    /**
     * Cast inside each branch to the type that branch needs; a target of any other type throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Every case except 13 receives a Throwable and shows the error only after a liveness
        // check (isActive, isAdded or a started flag), so errors arriving after the screen has
        // gone are dropped.
        switch (kind) {
            case 0: {
                AdvisoryPresenter presenter = (AdvisoryPresenter) target;
                Throwable e = (Throwable) obj;
                e.printStackTrace();
                ((ResultListFragment) presenter.view).setRefreshing(false);
                presenter.showAdvisories(null, ApiErrors.getNetworkError(e));
                return;
            }

            case 1: {
                ExamRegistrationPresenter presenter = (ExamRegistrationPresenter) target;
                Throwable e = (Throwable) obj;
                e.printStackTrace();
                if (presenter.view.isActive())
                    presenter.view.showError(ApiErrors.getNetworkError(e));
                return;
            }

            case 3: {
                PatientInfoPresenterImpl presenter = (PatientInfoPresenterImpl) target;
                Throwable t = (Throwable) obj;
                t.printStackTrace();
                if (((PatientInfoBaseFragment)
                        presenter.view).isAdded()) {
                    PatientInfoView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
                    PatientInfoBaseFragment baseFragment = (PatientInfoBaseFragment) view;
                    // Loader state 2 with a null argument is set before the error is handled; case
                    // 6 uses the same order.
                    baseFragment.setLoaderState2(2, null);
                    baseFragment.handleNetworkError2(networkError, false);
                }
                return;
            }

            case 6: {
                ThemGiayToPresenter presenter = (ThemGiayToPresenter) target;
                Throwable t = (Throwable) obj;
                t.printStackTrace();
                if (((AddDocumentFragment)
                        presenter.view).isAdded()) {
                    IdentityDocumentView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
                    AddDocumentFragment addDocumentFragment = (AddDocumentFragment) view;
                    addDocumentFragment.setLoaderState2(2, null);
                    addDocumentFragment.handleNetworkError2(networkError, false);
                }
                return;
            }

            case 8: {
                OfflineBookingPresenter presenter = (OfflineBookingPresenter) target;
                Throwable throwable = (Throwable) obj;
                // Logged through AppLogger under the presenter's tag instead of printing the stack
                // trace.
                AppLogger.logger.w(throwable, presenter.tag, "loadGioiHanThoiGian throw exception");

                // isStarted is a static flag on the activity class, so it is checked instead of
                // the presenter's own view instance.
                if (RegisterExamActivity.isStarted) {
                    RegisterExamView view = presenter.view;
                    // Hiển thị thông báo lỗi
                    ((RegisterExamActivity) view).dispatchNetworkError(
                            ApiErrors.getNetworkError(throwable));
                }
                return;
            }

            case 11: {
                RegistrationPresenter presenter = (RegistrationPresenter) target;
                Throwable throwable = (Throwable) obj;
                throwable.printStackTrace();
                if (RegistrationActivity.visible) {
                    RegistrationHost view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    // The error is sent to each attached fragment that implements TimeSlotView; if
                    // none is attached, nothing is shown.
                    for (Fragment fragment : ((RegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof TimeSlotView) {
                            ((TimeSlotView) fragment).showError(networkError);
                        }
                    }
                    return;
                }
                return;
            }

            case 13: {
                ProfilePresenter presenter = (ProfilePresenter) target;
                // obj is a response whose object is a list response.
                BaseResponse response = (BaseResponse) obj;
                if (((ProfileFragment) presenter.view).isAdded()) {
                    ProfileViewRef view = presenter.view;
                    // Only the first entry of the data list is read, so the response must carry at
                    // least one item.
                    HoSoCaNhan hoSoCaNhan = (HoSoCaNhan) ((ListResponse) response.getObject())
                            .getData().get(0);
                    ((ProfileFragment) view).onHoSoCaNhanResult(hoSoCaNhan, null);
                }
                return;
            }

            case 14: {
                LoginPresenter presenter = (LoginPresenter) target;
                Throwable throwable = (Throwable) obj;
                throwable.printStackTrace();
                if (presenter.view.isActive()) {
                    presenter.view.showError(ApiErrors.getNetworkError(throwable));
                }
                return;
            }

            case 15: {
                PatientRecordPresenter presenter = (PatientRecordPresenter) target;
                Throwable throwable = (Throwable) obj;
                throwable.printStackTrace();
                if (FragmentHostActivity.isStarted) {
                    ((FragmentHostActivity) presenter.view).setLoading(false);
                    ViewContract view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    for (Fragment fragment : ((FragmentHostActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PersonalRecordView) {
                            ((PersonalRecordView) fragment).showError(networkError);
                        }
                    }
                    return;
                }
                return;
            }

            // Any kind without its own case, such as 2, 12 or 16, ends here and must carry a
            // SearchPresenterImpl target.
            default: {
                SearchPresenterImpl presenter = (SearchPresenterImpl) target;
                Throwable throwable = (Throwable) obj;
                throwable.printStackTrace();
                if (presenter.view.isActive()) {
                    presenter.view.showError(ApiErrors.getNetworkError(throwable));
                }
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        // Called when the user confirms a dialog; kinds other than 4, 5, 7, 9 and 10 take the
        // default branch.
        switch (kind) {
            case 4: {
                ContactInfoFormFragment fragment = (ContactInfoFormFragment) target;
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                // setResult comes before finish so the cancelled result, carrying
                // ACTIVITY_ACTION_CLOSE=true, is delivered to the caller.
                fragment.activity.setResult(Activity.RESULT_CANCELED, intent);
                fragment.activity.finish();
                break;
            }
            case 5: // close activity
                ((EkycActivity) target).finish();
                break;
            case 7:
                ((HealthRecordHomeFragment) target).presenter.refreshShares();
                break;
            case 9: {
                HealthInsuranceFragment fragment = (HealthInsuranceFragment) target;
                // The profile-checked flag is cleared first, then the top back-stack entry is
                // popped; fragment.activity must be a RegisterExamActivity or the cast fails.
                fragment.presenter.setProfileChecked(false);
                ((RegisterExamActivity) fragment.activity).getSupportFragmentManager().popBackStack();
                break;
            }
            case 10:
                ((BookingFormFragment) target).requestCameraPermission();
                break;
            default: {
                VaccinationFragment fragment = (VaccinationFragment) target;
                Intent intent = new Intent(fragment.activity, MainActivity_.class);
                // CLEAR_TOP closes activities above the main screen if it is already in the task;
                // the current activity is finished too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                fragment.activity.finish();
                break;
            }
        }
    }

    @Override
    public void run() {
        InsurancePresenterImpl presenter = (InsurancePresenterImpl) target;
        // The session is refreshed only when invalid, then opened, before the request is built.
        if (!ApiSession.sessionState.isValid())
            ApiSession.refresh();
        ApiSession.open();
        reactive.disposable.DisposableBag compositeDisposable = presenter.compositeDisposable;
        // Emptied before the new observer is added at the end, so afterwards the bag tracks just
        // this request.
        compositeDisposable.clear();

        CapNhatTTBaoHiemParam param = new CapNhatTTBaoHiemParam(
                presenter.patientId, presenter.insuranceNumber, presenter.imageUrl);
        PatientRequests.getInstance();
        // Work is scheduled on ProviderRegistry.registry and results come back on the Android main
        // thread, where the callbacks can touch views.
        ApiObservable observable = PatientRequests.updateInsurance(param)
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ListMapper mapper = new ListMapper(22);
        UiCallbackHandler runnable = new UiCallbackHandler(presenter, 28);
        // MultiCallback(presenter, 22) and UiCallbackHandler(presenter, 28) are the two handlers
        // given to the observer; each code picks a branch inside its class.
        ConsumerObserver observer = new ConsumerObserver(new MultiCallback(presenter, 22),
                runnable);
        // Responses pass through ListMapper(22) before reaching the observer.
        new MappedObservable(observable, mapper).subscribe(observer);
        compositeDisposable.add(observer);
    }
}
