/*
 * Routes one callback per instance to a screen: the integer kind picks the branch, and target
 * holds the presenter, fragment or activity that branch casts to. accept handles server responses
 * and errors, onConfirm handles dialog confirmations, and onRefresh handles pull-to-refresh. A
 * kind only works with the method and target type its branch expects; any other pairing throws
 * ClassCastException. Most accept branches first check that the screen is still added, active or
 * started, and return quietly otherwise. The error branches print the stack trace, and all but
 * kind 12 convert the Throwable with ApiErrors.getNetworkError before passing it on.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.advisory.AdvisoryPresenter;
import app.advisory.ResultListFragment;
import app.allergy.FragmentHostActivity;
import app.allergy.PatientRecordPresenter;
import app.allergy.PersonalRecordView;
import app.allergy.ViewContract;
import app.base.BaseFragment;
import app.booking2.PatientSelectBaseFragment;
import app.booking3.HealthInsuranceFragment;
import app.booking3.RegisterExamActivity;
import app.booking5.BookingFormFragment;
import app.callbacks3.TaskDispatcher3;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch2.AddDocumentFragment;
import app.dispatch2.ThemGiayToPresenter;
import app.ekyc.VerifyProfileActivity;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationContract;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.examhistory.ServiceResultBaseFragment;
import app.followup2.FollowUpPresenter;
import insurance.InsuranceCardFragment;
import app.listeners.SetRefreshingRunnable;
import app.ralvaza.host.HealthRecordHomeFragment;
import app.patient.PatientPresenter;
import patient.info.PatientInfoFragment;
import app.vaccine.VaccinationFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileViewRef;
import app.search.SearchPresenterImpl;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.SharingPresenter;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import account.recovery.LoginPresenter;
import exam.registration.ExamRegistrationPresenter;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

/**
 * kind and target are fixed at construction. One class serves as ThrowingConsumer, ConfirmCallback
 * and refresh listener, but on each call only the branch for its kind runs.
 */
public final class ResponseHandler implements ThrowingConsumer, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // accept handles kinds 0, 1, 2, 4, 6, 7, 8, 11, 12, 17, 18, 19, 20, 21 and 22. Any other
        // kind falls to default, which treats target as SearchPresenterImpl and result as a
        // BaseResponse.
        switch (this.kind) {
            // This is the error path of DataPresenter.showLoading, so result is a Throwable here.
            case 0:
                DataPresenter dataPresenter = (DataPresenter) this.target;
                Throwable th = (Throwable) result;
                dataPresenter.getClass();
                th.printStackTrace();
                if (((TransactionHistoryBaseFragment) dataPresenter.view).isAdded()) {
                    TransactionHistoryContract transactionHistoryContract = dataPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    BaseFragment transactionHistoryBaseFragment = (TransactionHistoryBaseFragment) transactionHistoryContract;
                    // The loader state and network error are applied first. The refresh indicator
                    // is touched only when the fragment still has a view and a non-null
                    // swipeRefreshLayout.
                    transactionHistoryBaseFragment.setLoaderState2(2, null);
                    transactionHistoryBaseFragment.handleNetworkError2(networkError, false);
                    TransactionHistoryBaseFragment transactionHistoryBaseFragment2 = (TransactionHistoryBaseFragment) dataPresenter.view;
                    if (transactionHistoryBaseFragment2.getView() != null) {
                        View view = transactionHistoryBaseFragment2.swipeRefreshLayout;
                        if (view != null) {
                            // post queues the runnable on the view's message queue, so it runs
                            // after the current work rather than inline.
                            view.post(new SetRefreshingRunnable(2, transactionHistoryBaseFragment2, false));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // There is no attached check here: setRefreshing(false) runs at once, and the list
            // data goes to showAdvisories with a null second argument.
            case 1:
                AdvisoryPresenter advisoryPresenter = (AdvisoryPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) result;
                ((ResultListFragment) advisoryPresenter.view).setRefreshing(false);
                advisoryPresenter.showAdvisories(((ListResponse) baseResponse.getObject()).getData(), null);
                return;
            // On success the doctor list is taken from the ListResponse and shown only while the
            // view reports isActive.
            case 2:
                ExamRegistrationPresenter examRegistrationPresenter = (ExamRegistrationPresenter) this.target;
                BaseResponse baseResponse2 = (BaseResponse) result;
                if (examRegistrationPresenter.view.isActive()) {
                    examRegistrationPresenter.view.showDoctors(((ListResponse) baseResponse2.getObject()).getData());
                    return;
                }
                return;
            case 4:
                PatientInfoPresenterImpl patientInfoPresenterImpl = (PatientInfoPresenterImpl) this.target;
                BaseResponse baseResponse4 = (BaseResponse) result;
                if (((PatientInfoFragment) patientInfoPresenterImpl.view).isAdded()) {
                    PatientInfoView patientInfoView = patientInfoPresenterImpl.view;
                    ArrayList arrayList = ((ListResponse) baseResponse4.getObject()).getData();
                    PatientInfoFragment patientInfoFragment = (PatientInfoFragment) patientInfoView;
                    // Both the backing list and the adapter are cleared before addAll, so a
                    // repeated response replaces the ethnicity entries instead of appending to
                    // them.
                    patientInfoFragment.ethnicityItems.clear();
                    patientInfoFragment.ethnicityAdapter.clear();
                    patientInfoFragment.ethnicityItems.addAll(arrayList);
                    patientInfoFragment.ethnicityAdapter.notifyDataSetChanged();
                    patientInfoFragment.ethnicitySpinner.setItem(arrayList);
                    // With no stored mDanToc the first item is selected; otherwise
                    // selectSpinnerItem looks for the entry matching mDanToc.
                    if (FormatUtils.isNullOrEmpty(patientInfoFragment.mDanToc)) {
                        patientInfoFragment.ethnicitySpinner.setSelection(0);
                        return;
                    } else {
                        patientInfoFragment.selectSpinnerItem(patientInfoFragment.ethnicitySpinner, patientInfoFragment.mDanToc);
                        return;
                    }
                }
                return;
            // This is the same error handling as kind 0 for ContactUpdatePresenterImpl, without
            // the refresh indicator step.
            case 6:
                ContactUpdatePresenterImpl contactUpdatePresenterImpl = (ContactUpdatePresenterImpl) this.target;
                Throwable th2 = (Throwable) result;
                contactUpdatePresenterImpl.getClass();
                th2.printStackTrace();
                if (((ContactInfoFormFragment) contactUpdatePresenterImpl.view).isAdded()) {
                    ContactInfoView contactInfoView = contactUpdatePresenterImpl.view;
                    Constants.NetworkError networkError2 = ApiErrors.getNetworkError(th2);
                    BaseFragment contactInfoFormFragment = (ContactInfoFormFragment) contactInfoView;
                    contactInfoFormFragment.setLoaderState2(2, null);
                    contactInfoFormFragment.handleNetworkError2(networkError2, false);
                    return;
                }
                return;
            case 7:
                ThemGiayToPresenter themGiayToPresenter = (ThemGiayToPresenter) this.target;
                BaseResponse baseResponse5 = (BaseResponse) result;
                if (((AddDocumentFragment) themGiayToPresenter.view).isAdded()) {
                    BaseFragment baseFragment = (AddDocumentFragment) themGiayToPresenter.view;
                    // The response body is not read; its arrival shows a non-cancelable notice on
                    // the fragment's activity, and TaskDispatcher3 built with the fragment and 28
                    // receives the button press.
                    DialogUtils.showNoticeDialogNonCancelable(baseFragment.activity, "Thông báo", "Lưu thông tin thành công.", "Đồng ý", new TaskDispatcher3(baseFragment, 28));
                    return;
                }
                return;
            case 8:
                SharingPresenter sharingPresenter = (SharingPresenter) this.target;
                BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) result;
                ((PatientDetailActivity) sharingPresenter.view).getClass();
                // isActive is a static field of PatientDetailActivity, read through the class and
                // not through the view instance. On the error path, a null result becomes an empty
                // string.
                if (PatientDetailActivity.isActive) {
                    // An error code of 0 (success) goes to notifySuccess and any other code goes
                    // to notifyError. Both receive the result's toString().
                    if (baseResponseQLHK.getErrorCode() == 0) {
                        ((PatientDetailActivity) sharingPresenter.view).notifySuccess(baseResponseQLHK.getResult().toString());
                        return;
                    } else {
                        ((PatientDetailActivity) sharingPresenter.view).notifyError(baseResponseQLHK.getResult() != null ? baseResponseQLHK.getResult().toString() : "");
                        return;
                    }
                }
                return;
            case 11:
                // Here target is the fragment itself, not a presenter, and the error reaches
                // handleNetworkError2 with no attached check.
                BaseFragment serviceResultBaseFragment = (ServiceResultBaseFragment) this.target;
                Throwable th3 = (Throwable) result;
                int i = ServiceResultBaseFragment.NO_FLAGS;
                serviceResultBaseFragment.getClass();
                th3.printStackTrace();
                serviceResultBaseFragment.handleNetworkError2(ApiErrors.getNetworkError(th3), false);
                return;
            case 12:
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                Throwable th4 = (Throwable) result;
                patientPresenter.getClass();
                th4.printStackTrace();
                // No network error is built here. While the activity isStarted,
                // dispatchHospitalFees gets an empty list in place of data.
                if (((PatientRecordActivity) patientPresenter.view).isStarted) {
                    ((PatientRecordActivity) patientPresenter.view).dispatchHospitalFees(new ArrayList<>());
                    return;
                }
                return;
            case 17:
                FollowUpPresenter followUpPresenter = (FollowUpPresenter) this.target;
                Throwable th5 = (Throwable) result;
                followUpPresenter.getClass();
                th5.printStackTrace();
                // changed is reset to false only after the error has reached an attached view; a
                // detached view leaves it unchanged.
                if (followUpPresenter.view.isAttached()) {
                    followUpPresenter.view.showError(ApiErrors.getNetworkError(th5));
                    followUpPresenter.changed = false;
                    return;
                }
                return;
            case 18:
                BookingPresenter bookingPresenter = (BookingPresenter) this.target;
                Throwable th6 = (Throwable) result;
                bookingPresenter.getClass();
                th6.printStackTrace();
                ((CovidRegistrationActivity) bookingPresenter.view).getClass();
                // isStarted is a static field of CovidRegistrationActivity, so it is read from the
                // class rather than from the view.
                if (CovidRegistrationActivity.isStarted) {
                    ((CovidRegistrationActivity) bookingPresenter.view).onNetworkError(ApiErrors.getNetworkError(th6));
                    return;
                }
                return;
            case 19:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                Throwable th7 = (Throwable) result;
                profilePresenter.getClass();
                th7.printStackTrace();
                if (((ProfileFragment) profilePresenter.view).isAdded()) {
                    ((ProfileFragment) profilePresenter.view).showLoading(false);
                    // Loading is turned off first. onCheckCoDangKyKhamResult then gets a null
                    // result together with the network error.
                    ProfileViewRef profileViewRef = profilePresenter.view;
                    Constants.NetworkError networkError3 = ApiErrors.getNetworkError(th7);
                    ((ProfileFragment) profileViewRef).onCheckCoDangKyKhamResult(null, networkError3);
                    return;
                }
                return;
            case 20:
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                BaseResponse baseResponse6 = (BaseResponse) result;
                // Only the arrival of the response matters here, and showError is given null.
                if (loginPresenter.view.isActive()) {
                    loginPresenter.view.setLoading(false);
                    loginPresenter.view.showError(null);
                    return;
                }
                return;
            case 21:
                DocumentPresenter documentPresenter = (DocumentPresenter) this.target;
                Throwable th8 = (Throwable) result;
                documentPresenter.getClass();
                th8.printStackTrace();
                // The error is shown before loading is turned off.
                if (((NotificationListFragment) documentPresenter.view).isAdded()) {
                    NotificationContract notificationContract = documentPresenter.view;
                    Constants.NetworkError networkError4 = ApiErrors.getNetworkError(th8);
                    ((NotificationListFragment) notificationContract).onNetworkError(networkError4);
                    ((NotificationListFragment) documentPresenter.view).setLoading(false);
                    return;
                }
                return;
            case 22:
                PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) this.target;
                BaseResponse baseResponse7 = (BaseResponse) result;
                ((FragmentHostActivity) patientRecordPresenter.view).getClass();
                // isActive is static on FragmentHostActivity. Loading is hidden before the records
                // are handed out.
                if (FragmentHostActivity.isActive) {
                    ((FragmentHostActivity) patientRecordPresenter.view).showLoading(false);
                    ViewContract viewContract = patientRecordPresenter.view;
                    ArrayList arrayList2 = ((ListResponse) baseResponse7.getObject()).getData();
                    // Every attached fragment that implements PersonalRecordView receives the same
                    // list, so several fragments may each get it.
                    for (Fragment fragment : ((FragmentHostActivity) viewContract).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PersonalRecordView) {
                            ((PersonalRecordView) fragment).showPersonalRecords(arrayList2);
                        }
                    }
                    return;
                }
                return;
            // This covers kinds not listed above; result must be a BaseResponse whose object is a
            // ListResponse of hospitals.
            default:
                SearchPresenterImpl searchPresenterImpl = (SearchPresenterImpl) this.target;
                BaseResponse baseResponse8 = (BaseResponse) result;
                if (searchPresenterImpl.view.isActive()) {
                    searchPresenterImpl.view.showHospitals(((ListResponse) baseResponse8.getObject()).getData());
                    return;
                }
                return;
        }
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        // onConfirm handles kinds 3, 5, 9, 10, 14 and 15. Any other kind casts target to
        // VaccinationFragment and asks for camera permission.
        switch (this.kind) {
            case 3:
                BaseFragment insuranceCardFragment = (InsuranceCardFragment) this.target;
                insuranceCardFragment.getClass();
                // The caller gets RESULT_OK and ACTIVITY_ACTION_CLOSE = true, and
                // then this activity finishes.
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                insuranceCardFragment.activity.setResult(Activity.RESULT_OK, intent);
                insuranceCardFragment.activity.finish();
                return;
            case 5:
                BaseFragment contactInfoFormFragment = (ContactInfoFormFragment) this.target;
                contactInfoFormFragment.getClass();
                Intent intent2 = new Intent();
                intent2.putExtra("ACTIVITY_ACTION_CLOSE", true);
                // RESULT_CANCELED here, unlike kind 3, yet ACTIVITY_ACTION_CLOSE = true
                // is still passed.
                contactInfoFormFragment.activity.setResult(Activity.RESULT_CANCELED, intent2);
                contactInfoFormFragment.activity.finish();
                return;
            case 9:
                VerifyProfileActivity verifyProfileActivity = (VerifyProfileActivity) this.target;
                // permissionRequested is set to false before requestPermissions runs, so that call
                // always sees the flag cleared.
                verifyProfileActivity.permissionRequested = false;
                verifyProfileActivity.requestPermissions();
                return;
            // The confirmation calls onViewReady on the HealthRecordHomeFragment target.
            case 10:
                ((HealthRecordHomeFragment) this.target).onViewReady();
                return;
            case 14:
                HealthInsuranceFragment healthInsuranceFragment = (HealthInsuranceFragment) this.target;
                // Submit is disabled before the back stack is popped. The fragment's activity must
                // be a RegisterExamActivity or the cast throws.
                healthInsuranceFragment.presenter.setSubmitEnabled(false);
                ((RegisterExamActivity) healthInsuranceFragment.activity).getSupportFragmentManager().popBackStack();
                return;
            case 15:
                ((BookingFormFragment) this.target).requestCameraPermission();
                return;
            default:
                ((VaccinationFragment) this.target).requestCameraPermission();
                return;
        }
    }

    /**
     * onRefresh ignores kind: target must be a PatientSelectBaseFragment, and a refresh reloads
     * patients through its presenter.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ((PatientSelectBaseFragment) this.target).presenter.loadPatients();
    }
}
