/*
 * Routes callbacks from Rx chains, confirm dialogs, swipe buttons and option pickers to many
 * presenters and screens through one class. Each instance pairs a target object with a caseId.
 * accept, onConfirm and onOptionSelected switch on caseId and cast target to the type each branch
 * expects, while apply, run and onClicked have one behaviour each. Most accept branches check an
 * activity flag or Fragment.isAdded before touching the view, so a result that arrives after the
 * screen stops is dropped. Success branches read a ListResponse from BaseResponse.getObject, and
 * error branches print the Throwable and map it with ApiErrors.getNetworkError.
 */
package app.dispatch2;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.allergy.AllergyListView;
import app.allergy.FragmentHostActivity;
import app.allergy.ProfileSelectFragment;
import app.allergy.ViewContract;
import app.clinic.MedicalHistoryTabsFragment;
import app.clinic.PatientRecordPresenter;
import app.mirovel.BookingHost;
import app.mirovel.BookingPresenter;
import app.mirovel.MiroVelFragment;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.TimeSlotView;
import app.data.calls.AccountManager;
import app.data.calls.FileUploadRepository;
import app.booking6.HospitalSelectFragment;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationListView;
import app.booking6.RegistrationPresenter;
import app.dialog2.DialogUtils;
import app.ekyc.BaseVerifyFragment;
import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;
import app.ekyc.VerifyProfileHost;
import app.ekyc.VerifySuccessFragment;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.weldetra.DeleteShareConfirmListener;
import app.weldetra.ShareRecordFragment;
import navigation.FragmentNavigator;
import app.options.OptionListener;
import app.otp.ForgotPasswordBaseFragment;
import app.otp.OtpPresenter;
import app.patient.PatientPresenter;
import app.payment.consumer.BookingPaymentFragment;
import app.payment.history.PaymentHisPresenter;
import app.payment.history.PaymentHisActivity;
import app.session.ApiSession;
import app.survey.SurveyActivity;
import app.survey.SurveyListPresenter;
import app.ui2.SwipeActionCallback;
import app.util.errors.ApiErrors;
import app.vaccine.BaseCallback;
import app.vaccine.VaccineBookingView;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationFragment;
import app.vaccine.VaccineRegistrationPresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import doctor.DoctorAdapter;
import doctor.DoctorListFragment;
import doctor.DoctorPresenter;

import java.util.ArrayList;

import prescription.PrescriptionActivity;
import prescription.PrescriptionPresenterImpl;

// Callback shared by several screens; caseId selects which behaviour runs.
public final class CallbackDispatcher3 implements app.util.function.ThrowingFunction, DialogUtils.ConfirmCallback, io.reactivex.functions.Action, app.util.function.ThrowingConsumer, SwipeActionCallback.SwipeButtonListener, OptionListener {
    /**
     * Selects the branch inside accept, onConfirm and onOptionSelected. target must be the type
     * that branch casts to, or a ClassCastException is thrown. apply, run and onClicked ignore
     * caseId.
     */
    public final int caseId;
    /**
     * The object every callback acts on. It is set once in the constructor and cast on each call,
     * so one instance only works for the methods whose branch expects this object's type.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing only shows up as a
     * ClassCastException when a callback fires, not here.
     */
    public CallbackDispatcher3(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * ThemGiayToPresenter.submitCapture uses this as its first flatMap step. It receives the
     * response of uploading sourceFile and returns the next Single in the chain.
     */
    @Override // ThrowingFunction
    public Object apply(Object obj) {
        ThemGiayToPresenter presenter = (ThemGiayToPresenter) this.target;
        BaseResponse response = (BaseResponse) obj;
        // With no frontFile there is nothing more to upload, so the response goes to ApiSingle.just and
        // no second upload starts.
        if (presenter.frontFile == null) {
            return reactive.ApiSingle.just(response);
        }
        // Stores the URL from the first upload on paperParam with setAnhMatTruoc before the second
        // upload starts, so later flatMap steps can read it. response.getObject must be a
        // UrlFileResponse here.
        presenter.paperParam.setAnhMatTruoc(((UrlFileResponse) response.getObject()).getUrl());
        // Uploads frontFile, which ThemGiayToPresenter.setUserImage fills and getRearImage
        // returns. Its response becomes the input of the next flatMap.
        return FileUploadRepository.getInstance().upload(presenter.frontFile);
    }

    @Override // ThrowingConsumer
    public void accept(Object obj) {
        // Branches 3, 5, 10, 12, 13 and 19 receive a success BaseResponse. Branches 6, 7, 8, 15,
        // 17 and the default receive a Throwable from an error path. Any caseId not listed,
        // including 0, runs the default PrescriptionPresenterImpl branch.
        switch (this.caseId) {
            case 3:
                EkycVerifyPresenter presenter = (EkycVerifyPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((VerifyProfileActivity) presenter.view).getClass();
                // isForeground is a static flag on VerifyProfileActivity. When it is false the
                // response is dropped and the loading indicator is left as it is.
                if (VerifyProfileActivity.isForeground) {
                    ((VerifyProfileActivity) presenter.view).showLoading(false);
                    // A null response counts as a failure with NetworkError.OTHER and no server
                    // message.
                    if (baseResponse == null) {
                        VerifyProfileHost verifyProfileHost = presenter.view;
                        Constants.NetworkError networkError = Constants.NetworkError.OTHER;
                        ((VerifyProfileActivity) verifyProfileHost).showVerifyFailedWithError(networkError);
                        return;
                    }
                    // A null state counts as false, so only an explicit true reaches the success
                    // path. setValue writes the server message onto the shared OTHER constant, so
                    // later readers of OTHER see this message until it is set again.
                    if (baseResponse.getState() == null || !((Boolean) baseResponse.getState()).booleanValue()) {
                        Constants.NetworkError networkError2 = Constants.NetworkError.OTHER;
                        networkError2.setValue(baseResponse.getMessage());
                        ((VerifyProfileActivity) presenter.view).showVerifyFailedWithError(networkError2);
                        return;
                    }
                    // Sets isEkyc to 1 on the stored account and saves it back, so the change
                    // persists through AccountManager.
                    Account account = AccountManager.getInstance().getAccount();
                    account.setIsEkyc(1);
                    AccountManager.getInstance().saveAccount(account);
                    VerifyProfileActivity verifyProfileActivity = (VerifyProfileActivity) presenter.view;
                    verifyProfileActivity.getClass();
                    Object[] objArr = new Object[0];
                    logging.AppLogger.logger.i("show Xac Thuc Thanh Cong", objArr);
                    // Reuses a success fragment already registered under this tag, so repeated
                    // successes do not create copies. A new VerifySuccessFragment with empty
                    // arguments is built only when the lookup returns null.
                    BaseVerifyFragment baseVerifyFragment = (BaseVerifyFragment) verifyProfileActivity.getSupportFragmentManager().findFragmentByTag("XAC_THUC_HO_SO_THANH_CONG_FRAGMENT");
                    if (baseVerifyFragment == null) {
                        int i2 = VerifySuccessFragment.initialIndex;
                        Bundle bundle = new Bundle();
                        VerifySuccessFragment verifySuccessFragment = new VerifySuccessFragment();
                        verifySuccessFragment.setArguments(bundle);
                        baseVerifyFragment = verifySuccessFragment;
                    }
                    // Shows the fragment under the same tag used in the lookup above, so the next
                    // success finds it there.
                    FragmentNavigator.showFragment(verifyProfileActivity.getSupportFragmentManager(), baseVerifyFragment, "XAC_THUC_HO_SO_THANH_CONG_FRAGMENT");
                    return;
                }
                return;
            case 5:
                SurveyListPresenter surveyListPresenter = (SurveyListPresenter) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                SurveyActivity surveyActivity = (SurveyActivity) surveyListPresenter.view;
                // isStarted is read from this activity instance, and a stopped screen drops the
                // survey list. getObject must be a ListResponse, and a null object throws here.
                if (surveyActivity.isStarted) {
                    surveyActivity.showSurveys(((ListResponse) baseResponse2.getObject()).getData());
                    return;
                }
                return;
            case 6:
                PaymentHisPresenter paymentHisPresenter = (PaymentHisPresenter) this.target;
                Throwable th = (Throwable) obj;
                paymentHisPresenter.getClass();
                // Prints the trace first, then shows the mapped error only while the static
                // PaymentHisActivity.isActive flag is set.
                th.printStackTrace();
                ((PaymentHisActivity) paymentHisPresenter.view).getClass();
                if (PaymentHisActivity.isActive) {
                    ((PaymentHisActivity) paymentHisPresenter.view).showNetworkError(ApiErrors.getNetworkError(th));
                    return;
                }
                return;
            case 7:
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                Throwable th2 = (Throwable) obj;
                patientPresenter.getClass();
                th2.printStackTrace();
                PatientRecordActivity patientRecordActivity = (PatientRecordActivity) patientPresenter.view;
                if (patientRecordActivity.isStarted) {
                    // On error the started screen receives an empty list rather than an error
                    // object, so it renders no prescriptions.
                    patientRecordActivity.dispatchPrescriptions(new ArrayList<>());
                    return;
                }
                return;
            case 8:
                DoctorPresenter doctorPresenter = (DoctorPresenter) this.target;
                Throwable th3 = (Throwable) obj;
                doctorPresenter.getClass();
                th3.printStackTrace();
                if (((DoctorListFragment) doctorPresenter.view).isAdded()) {
                    Constants.NetworkError networkError3 = ApiErrors.getNetworkError(th3);
                    DoctorListFragment doctorListFragment = (DoctorListFragment) doctorPresenter.view;
                    // Sets the loader to state 2 for listView, then empties the adapter before the
                    // error is reported.
                    doctorListFragment.setLoaderState2(2, doctorListFragment.listView);
                    doctorListFragment.adapter.clear();
                    DoctorAdapter doctorAdapter = doctorListFragment.adapter;
                    ArrayList list = new ArrayList<>();
                    doctorAdapter.getClass();
                    // The adapter's doctors field is replaced with a fresh empty list after clear.
                    // Both notifyDataSetChanged calls redraw the list empty before
                    // handleNetworkError2 runs.
                    doctorAdapter.doctors = new ArrayList<>(list);
                    new ArrayList<>().addAll(list);
                    doctorAdapter.notifyDataSetChanged();
                    doctorListFragment.adapter.notifyDataSetChanged();
                    doctorListFragment.handleNetworkError2(networkError3, false);
                    return;
                }
                return;
            case 10:
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) this.target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                ((RegistrationActivity) registrationPresenter.view).getClass();
                // RegistrationActivity.visible is static. When it is false the clinic list is
                // dropped.
                if (RegistrationActivity.visible) {
                    RegistrationActivity registrationActivity = (RegistrationActivity) registrationPresenter.view;
                    ArrayList data = ((ListResponse) baseResponse3.getObject()).getData();
                    // Every attached fragment that implements RegistrationListView gets the same
                    // list, so zero, one or several fragments may receive it.
                    for (Fragment fragment : registrationActivity.getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegistrationListView) {
                            ((RegistrationListView) fragment).showClinics(data);
                        }
                    }
                    return;
                }
                return;
            case 12:
                VaccineRegistrationPresenter vaccineRegistrationPresenter = (VaccineRegistrationPresenter) this.target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                ((VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView).getClass();
                if (VaccineRegistrationActivity.resumed) {
                    // profileList is stored on the presenter only when the activity is resumed.
                    // Each VaccineBookingView fragment then receives the same data.
                    vaccineRegistrationPresenter.profileList = ((ListResponse) baseResponse4.getObject()).getData();
                    BaseCallback baseCallback = vaccineRegistrationPresenter.hostView;
                    ArrayList data2 = ((ListResponse) baseResponse4.getObject()).getData();
                    for (Fragment fragment2 : ((VaccineRegistrationActivity) baseCallback).getSupportFragmentManager().getFragments()) {
                        if (fragment2 instanceof VaccineBookingView) {
                            ((VaccineBookingView) fragment2).showProfiles(data2);
                        }
                    }
                    return;
                }
                return;
            case 13:
                BookingPresenter bookingPresenter = (BookingPresenter) this.target;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                ((CovidRegistrationActivity) bookingPresenter.view).getClass();
                if (CovidRegistrationActivity.isStarted) {
                    ListResponse listResponse = (ListResponse) baseResponse5.getObject();
                    // Unlike the other success branches, this one accepts a missing ListResponse
                    // or data list: showTimeSlots receives null instead of the code throwing.
                    ArrayList data3 = (listResponse == null || listResponse.getData() == null) ? null : listResponse.getData();
                    BookingHost bookingHost = bookingPresenter.view;
                    for (Fragment fragment3 : ((CovidRegistrationActivity) bookingHost).getSupportFragmentManager().getFragments()) {
                        if (fragment3 instanceof TimeSlotView) {
                            ((TimeSlotView) fragment3).showTimeSlots(data3);
                        }
                    }
                    return;
                }
                return;
            case 15:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Throwable th4 = (Throwable) obj;
                otpPresenter.getClass();
                th4.printStackTrace();
                // Forwards the mapped error to handleOtpResult only while the fragment is
                // attached, and a detached fragment ignores it.
                if (((ForgotPasswordBaseFragment) otpPresenter.view).isAdded()) {
                    ((ForgotPasswordBaseFragment) otpPresenter.view).handleOtpResult(ApiErrors.getNetworkError(th4));
                    return;
                }
                return;
            case 17:
                DocumentPresenter documentPresenter = (DocumentPresenter) this.target;
                Throwable th5 = (Throwable) obj;
                documentPresenter.getClass();
                th5.printStackTrace();
                // Reports the error first and then clears the loading state. Both steps happen
                // only while the fragment is attached.
                if (((NotificationListFragment) documentPresenter.view).isAdded()) {
                    ((NotificationListFragment) documentPresenter.view).onNetworkError(ApiErrors.getNetworkError(th5));
                    ((NotificationListFragment) documentPresenter.view).setLoading(false);
                    return;
                }
                return;
            case 19:
                app.allergy.PatientRecordPresenter patientRecordPresenter = (app.allergy.PatientRecordPresenter) this.target;
                BaseResponse baseResponse6 = (BaseResponse) obj;
                ((FragmentHostActivity) patientRecordPresenter.view).getClass();
                // The loader is hidden before the allergies are delivered, and only when the
                // static FragmentHostActivity.isStarted is set. Otherwise the loader is not
                // touched.
                if (FragmentHostActivity.isStarted) {
                    ((FragmentHostActivity) patientRecordPresenter.view).showLoading(false);
                    ViewContract viewContract = patientRecordPresenter.view;
                    ArrayList data4 = ((ListResponse) baseResponse6.getObject()).getData();
                    for (Fragment fragment4 : ((FragmentHostActivity) viewContract).getSupportFragmentManager().getFragments()) {
                        if (fragment4 instanceof AllergyListView) {
                            ((AllergyListView) fragment4).showAllergies(data4);
                        }
                    }
                    return;
                }
                return;
            default:
                // Any unlisted caseId lands here and expects a PrescriptionPresenterImpl target
                // and a Throwable.
                PrescriptionPresenterImpl prescriptionPresenterImpl = (PrescriptionPresenterImpl) this.target;
                Throwable th6 = (Throwable) obj;
                prescriptionPresenterImpl.getClass();
                th6.printStackTrace();
                ((PrescriptionActivity) prescriptionPresenterImpl.view).getClass();
                if (PrescriptionActivity.isStarted) {
                    ((PrescriptionActivity) prescriptionPresenterImpl.view).dispatchNetworkError(ApiErrors.getNetworkError(th6));
                    return;
                }
                return;
        }
    }

    /**
     * Refreshes the API session first when it is no longer valid, then calls
     * uploadDocumentsThenSave on the app.clinic PatientRecordPresenter. This is a different class
     * from the app.allergy one in accept case 19, and caseId is not read.
     */
    @Override // Action
    public void run() {
        PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) this.target;
        patientRecordPresenter.getClass();
        if (!ApiSession.SessionState.isValid()) {
            ApiSession.refresh();
        }
        patientRecordPresenter.uploadDocumentsThenSave();
    }

    /**
     * Shows a non-cancelable confirmation dialog for the ShareRecordFragment held by the
     * ConfirmListener target. It passes the clicked index i2 to a DeleteShareConfirmListener built
     * for that fragment, and nothing is deleted in this method itself.
     */
    @Override // app.ui2.SwipeActionCallback.SwipeButtonListener
    public void onClicked(int i2) {
        ShareRecordFragment.ConfirmListener confirmListener = (ShareRecordFragment.ConfirmListener) this.target;
        ShareRecordFragment shareRecordFragment = confirmListener.fragment;
        int i3 = ShareRecordFragment.DEFAULT_VALUE;
        DialogUtils.showConfirmDialogNonCancelable(shareRecordFragment.context, "Thông báo", shareRecordFragment.getString(R.string.confirm_xoa), shareRecordFragment.getString(R.string.bo_qua), null, shareRecordFragment.getString(R.string.dongy), new DeleteShareConfirmListener(shareRecordFragment, i2));
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public void onConfirm() {
        // Case 1 finishes the host activity, 9 pops one back-stack entry, and 14 resets
        // CovidRegistrationActivity to index 0. Any other caseId opens the login activity from
        // BookingPaymentFragment.
        switch (this.caseId) {
            case 1:
                ((MedicalHistoryTabsFragment) this.target).hostActivity.finish();
                return;
            case 9:
                HospitalSelectFragment hospitalSelectFragment = (HospitalSelectFragment) this.target;
                int i2 = HospitalSelectFragment.INITIAL_STATE;
                // popBackStack is asynchronous in FragmentManager, so the previous fragment
                // appears only after this callback returns.
                hospitalSelectFragment.activity.getSupportFragmentManager().popBackStack();
                return;
            case 14:
                MiroVelFragment miroVelFragment = (MiroVelFragment) this.target;
                CovidRegistrationActivity covidRegistrationActivity = miroVelFragment.host;
                covidRegistrationActivity.getClass();
                // Sets currentIndex to 0 before showCurrentFragment is called, so that call runs
                // with the reset index.
                covidRegistrationActivity.currentIndex = 0;
                miroVelFragment.host.showCurrentFragment();
                return;
            default:
                BookingPaymentFragment bookingPaymentFragment = (BookingPaymentFragment) this.target;
                int i3 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.getClass();
                int i4 = DangNhapActivity_.defaultIndex;
                // setFlags replaces any flags the Intent already had with the fixed value below.
                Intent intent = new Intent(bookingPaymentFragment.getActivity(), DangNhapActivity_.class);
                intent.setFlags(268468224);
                bookingPaymentFragment.startActivityForResult(intent, -1);
                return;
        }
    }

    @Override // app.option.OptionListener
    public void onOptionSelected(int i2, String str) {
        // i3 starts at 1. For example, i2 0 opens the profile form, i2 1 sets i3 to 0, i2 2 keeps
        // i3 at 1, and any other i2 returns without any change.
        int i3 = 1;
        switch (this.caseId) {
            case 11:
                VaccineRegistrationFragment vaccineRegistrationFragment = (VaccineRegistrationFragment) this.target;
                int i4 = VaccineRegistrationFragment.NO_RESULT;
                vaccineRegistrationFragment.getClass();
                // Option 0 opens ThemHoSoActivity_ with the selected profile and the flow tag
                // TIEM_VACCINE. It does not touch scanMode or request the camera.
                if (i2 == 0) {
                    int i5 = ThemHoSoActivity_.UNSET;
                    Intent intent = new Intent(vaccineRegistrationFragment.getActivity(), ThemHoSoActivity_.class);
                    intent.putExtra("infoHSCN", vaccineRegistrationFragment.selectedProfile);
                    intent.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                    intent.putExtra("flow", "TIEM_VACCINE");
                    vaccineRegistrationFragment.startActivityForResult(intent, -1);
                    return;
                }
                // For i2 1 scanMode becomes 0, and for i2 2 it stays at the initial 1. Any other
                // value returns before scanMode or the permission request is touched.
                if (i2 == 1) {
                    i3 = 0;
                } else if (i2 != 2) {
                    return;
                }
                // scanMode is written before the permission request starts, so it already holds
                // the choice when that request is made.
                vaccineRegistrationFragment.scanMode = i3;
                vaccineRegistrationFragment.requestCameraPermission();
                return;
            default:
                // Any caseId other than 11 uses ProfileSelectFragment with the same option
                // numbering as case 11.
                ProfileSelectFragment profileSelectFragment = (ProfileSelectFragment) this.target;
                int i6 = ProfileSelectFragment.DEFAULT_MODE;
                profileSelectFragment.getClass();
                if (i2 == 0) {
                    int i7 = ThemHoSoActivity_.UNSET;
                    // Compared with the vaccine branch, this intent also carries checkLuongThem,
                    // isBackMain and the allergy object, and uses the flow tag HO_SO_DI_UNG.
                    Intent intent2 = new Intent(profileSelectFragment.getActivity(), ThemHoSoActivity_.class);
                    intent2.putExtra("infoHSCN", profileSelectFragment.selectedProfile);
                    intent2.putExtra("checkLuongThem", profileSelectFragment.hasExtraCheck);
                    intent2.putExtra("isBackMain", true);
                    intent2.putExtra("diUngParam", profileSelectFragment.allergy);
                    intent2.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                    intent2.putExtra("flow", "HO_SO_DI_UNG");
                    profileSelectFragment.startActivityForResult(intent2, -1);
                    return;
                }
                if (i2 == 1) {
                    i3 = 0;
                } else if (i2 != 2) {
                    return;
                }
                // flowType takes the same 0 or 1 values that scanMode takes in case 11, chosen the
                // same way.
                profileSelectFragment.flowType = i3;
                profileSelectFragment.requestCameraPermission();
                return;
        }
    }
}
