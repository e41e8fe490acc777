/*
 * Packs many small callbacks into one class. Each instance holds a kind and a target, and every
 * interface method switches on the kind to pick a body that casts the target to the type that body
 * expects. apply builds service calls, accept delivers a response or a Throwable to a presenter's
 * screen, and onConfirm and invoke react to dialog and listener events. onSelectionResult and
 * sendListToCallback ignore the kind. A kind that a method's switch does not list runs that
 * method's default body, so kind, target type and called method must match or a ClassCastException
 * follows.
 */
package app.callbacks3;

import accountlink.AccountLinkPresenterImpl;
import actions.ConfirmActions;
import app.patient.advisory.HistoryAdvisoryInfoFragment;
import app.patient.advisory.HistoryAdvisoryPresenterImpl;
import app.patient.advisory.HistoryAdvisoryView;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import widget.CalendarViewWidget;
import app.alnomex.AddHoSoActivity;
import app.alnomex.AddHoSoView;
import app.alnomex.PatientPresenter;
import app.qrscan.QrScanIntegrator;
import changepassword.ChangePasswordPresenterImpl;
import changepassword.ChangePasswordView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.model.catalog.DieuKhoan;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTHanhChinhParam;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaUngDungParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.dialog2.DialogUtils;
import app.dispatch2.AddDocumentFragment;
import app.dispatch2.ThemGiayToPresenter;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.options.OptionListener;
import app.examhistory.PatientRecordActivity;
import app.history2.RegistrationAdapter;
import app.history2.RegistrationHistoryFragment;
import app.history2.RegistrationHistoryPresenter;
import app.history2.HistoryPresenter;
import pritevel.BillHostActivity;
import pritevel.BillHostView;
import pritevel.BillListCallback;
import pritevel.HospitalFeePresenter;
import app.incomingcall.CallPresenterImpl;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import app.location.LocationMapFragment;
import app.location.MapPresenter;
import logging.AppLogger;
import app.login.LoginScreen;
import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import app.payment.history.PaymentHisPresenter;
import app.payment.history.PaymentHisActivity;
import app.prescription2.PrescriptionListCallback;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListView;
import app.prescription2.PrescriptionPresenter;
import app.dialog.ProfileListFragment;
import reactnative.ReactTasks;
import app.registration.OtpPresenter;
import app.registration.OtpViewHost;
import app.registration.SmsOtpActivity;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import screens.ResumableScreen;
import app.resource.StringResources;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.SharedProfileListener;
import app.sharehistory.BrilaTorContract;
import app.sharehistory.SharingPresenter;
import tasks.RefreshRunnable;
import app.terms.TermsFragmentBase;
import app.terms.TermsPresenterImpl;
import app.terms.TermsView;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiCallback implements ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, OptionListener, CalendarViewWidget.OnDateSelectedListener, ReactTasks.ListCallback {

    // Selects which callback body this instance runs; target is the object that body works on.
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first and kind second, the reverse of the field order.
     */
    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Treats param as the service to call and the target as the request parameter, and returns
     * whatever the service call returns. Kinds 6 and 7 go to PatientService. Every other kind,
     * including kinds written for accept, casts param to QLHKService and needs a YeuCauHoTro
     * target.
     */
    @Override
    public final Object apply(Object param) {
        switch (this.kind) {
            case 6:
                return ((PatientService) param).capNhatTTHanhChinh((CapNhatTTHanhChinhParam) this.target);
            case 7:
                return ((PatientService) param).danhGiaUngDung((DanhGiaUngDungParam) this.target);
            default:
                return ((QLHKService) param).loadDmBenhVien((YeuCauHoTro) this.target);
        }
    }

    /**
     * obj is a Throwable in the error kinds and a response object in the others, as each case's
     * cast shows. Most cases first check that their screen is still shown, through isAdded, the
     * activity's own isStarted or a static foreground or active flag, and drop the result
     * otherwise. This way a reply that lands after the user left touches no view. Every case
     * returns after its body, so none falls through.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                // Hands the error to a static handler on the presenter class, passing the
                // presenter in explicitly.
                AccountLinkPresenterImpl.onError((AccountLinkPresenterImpl) this.target, (Throwable) obj);
                return;

            case 4:
                ChangePasswordPresenterImpl changePasswordPresenterImpl = (ChangePasswordPresenterImpl) this.target;
                Throwable th = (Throwable) obj;
                ChangePasswordView changePasswordView = changePasswordPresenterImpl.view;
                th.getMessage();
                // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays until
                // it is dismissed or replaced.
                Snackbar.make(((DorriNexNewPasswordFragment) changePasswordView).llBackgroudChangePassword, StringResources.dorrinex_str_error_connect_server, -2).show();
                Log.e("onGetAttributesFailure", Log.getStackTraceString(th));
                return;

            case 5:
                Throwable provinceError = (Throwable) obj;
                // Only logs the stack trace; the target is not read in this case.
                Log.e("onGetAttributesFailure", Log.getStackTraceString(provinceError));
                return;

            case 10:
                CallPresenterImpl callPresenterImpl = (CallPresenterImpl) this.target;
                // The response payload is cast to CallingSession and reported as rejected, with an
                // empty string as the second argument.
                callPresenterImpl.notifyCallRejected((CallingSession) ((BaseResponse) obj).getObject(), "");
                return;

            case 11:
                TermsPresenterImpl termsPresenterImpl = (TermsPresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // All view work is skipped once the fragment is no longer added. Otherwise loading
                // is hidden before the terms are shown, with null as the second argument.
                if (((TermsFragmentBase) termsPresenterImpl.view).isAdded()) {
                    ((TermsFragmentBase) termsPresenterImpl.view).showLoading(false);
                    app.terms.TermsPresenter termsView = termsPresenterImpl.view;
                    ((TermsFragmentBase) termsView).showTermsData((DieuKhoan) baseResponse.getObject(), null);
                    return;
                }
                return;

            case 12:
                MapPresenter mapPresenter = (MapPresenter) this.target;
                Throwable th2 = (Throwable) obj;
                // Logs a warning with the throwable and clears the loading indicator; no error
                // message reaches the user here.
                AppLogger.tree.w(th2, "getBenhVienQuanhDay throw exception", new Object[0]);
                ((LocationMapFragment) mapPresenter.view).showLoading(false);
                return;

            case 13:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Throwable otpError = (Throwable) obj;
                otpError.printStackTrace();
                // A static flag on the activity class gates the view work, rather than a check on
                // the presenter's own view.
                if (SmsOtpActivity.isForeground) {
                    OtpViewHost otpView = otpPresenter.view;
                    Constants.NetworkError otpNetworkError = ApiErrors.getNetworkError(otpError);
                    BaseActivity otpScreen = (SmsOtpActivity) otpView;
                    // Loader state 2 is used in every error case that sets one (13, 21, 23), and
                    // state 1 in the success cases (16, 20). This case passes true to
                    // handleNetworkError, while cases 21 and 23 pass false.
                    otpScreen.setLoaderState(2, null);
                    otpScreen.handleNetworkError(otpNetworkError, true);
                }
                return;

            case 14:
                RegistrationPresenterImpl registrationPresenterImpl = (RegistrationPresenterImpl) this.target;
                Throwable th3 = (Throwable) obj;
                th3.printStackTrace();
                if (RegistrationActivity.isStarted) {
                    // Profiles are passed as null next to the mapped network error, so the
                    // fragments receive the error with no data.
                    registrationPresenterImpl.showProfilesOnFragments(null, ApiErrors.getNetworkError(th3));
                    return;
                }
                return;

            case 16:
                OtpPresenterImpl otpPresenterImpl = (OtpPresenterImpl) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                if (OtpActivity.isForeground) {
                    ((OtpActivity) otpPresenterImpl.view).showLoading(false);
                    OtpActivity otpActivity = (OtpActivity) otpPresenterImpl.view;
                    otpActivity.setLoaderState(1, null);
                    Toast.makeText(otpActivity, otpActivity.getResources().getString(com.briveren.it3.ralvaza.R.string.gui_lai_OTP_thanh_cong), 1).show();
                    return;
                }
                return;

            case 17:
                PrescriptionPresenter prescriptionPresenter = (PrescriptionPresenter) this.target;
                BaseResponse prescriptions = (BaseResponse) obj;
                if (PrescriptionHostActivity.isInForeground) {
                    PrescriptionListView prescriptionView;
                    ArrayList prescriptionList;
                    // Example: a response whose getObject() is null, or whose ListResponse data is
                    // null, takes the else branch, so listeners get an empty list rather than
                    // null. getObject() is cast to ListResponse, so any other payload type throws
                    // ClassCastException.
                    if (prescriptions != null && prescriptions.getObject() != null
                            && ((ListResponse) prescriptions.getObject()).getData() != null) {
                        prescriptionView = prescriptionPresenter.view;
                        prescriptionList = ((ListResponse) prescriptions.getObject()).getData();
                    } else {
                        prescriptionView = prescriptionPresenter.view;
                        prescriptionList = new ArrayList<>();
                    }
                    // Every attached fragment that implements PrescriptionListCallback receives
                    // the same list. With none attached, nothing is shown.
                    for (Fragment fragment : ((PrescriptionHostActivity) prescriptionView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PrescriptionListCallback) {
                            ((PrescriptionListCallback) fragment).showPrescriptions(prescriptionList);
                        }
                    }
                }
                return;

            case 19:
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                Throwable th4 = (Throwable) obj;
                th4.printStackTrace();
                // The throwable is printed first, then mapped to a network error that the activity
                // displays.
                if (AddHoSoActivity.isActive) {
                    AddHoSoView addHoSoPresenter = patientPresenter.view;
                    ((AddHoSoActivity) addHoSoPresenter).dispatchNetworkError(ApiErrors.getNetworkError(th4));
                    return;
                }
                return;

            case 20:
                RegistrationHistoryPresenter registrationHistoryPresenter = (RegistrationHistoryPresenter) this.target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                if (((RegistrationHistoryFragment) registrationHistoryPresenter.fragment).isAdded()) {
                    HistoryPresenter historyView = registrationHistoryPresenter.fragment;
                    ArrayList historyData = ((ListResponse) baseResponse3.getObject()).getData();
                    RegistrationHistoryFragment historyFragment = (RegistrationHistoryFragment) historyView;
                    // A null list and an empty list end in the same state: the list is hidden and
                    // the empty layout is shown. Example: with 3 items, the adapter's items field
                    // is set to that same list, the adapter is notified, and the list becomes
                    // visible.
                    if (historyData != null) {
                        if (historyData.size() > 0) {
                            RegistrationAdapter adapter = historyFragment.adapter;
                            adapter.items = historyData;
                            adapter.notifyDataSetChanged();
                            // The list and the empty view are always set to opposite states.
                            historyFragment.historyList.setVisibility(View.VISIBLE);
                            historyFragment.emptyLayout.setVisibility(View.GONE);
                        } else {
                            historyFragment.historyList.setVisibility(View.GONE);
                            historyFragment.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        historyFragment.historyList.setVisibility(View.GONE);
                        historyFragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // Loader state 1 marks the load as finished whether or not any data arrived.
                    historyFragment.setLoaderState2(1, null);
                    RegistrationHistoryFragment refreshedFragment = (RegistrationHistoryFragment) registrationHistoryPresenter.fragment;
                    // getView() is null once the fragment's view is destroyed, and then the
                    // refresh is skipped. Posting to historyList runs the RefreshRunnable on the
                    // view's thread after the current message, so it comes after the visibility
                    // changes above.
                    if (refreshedFragment.getView() != null) {
                        View historyList = refreshedFragment.historyList;
                        if (historyList != null) {
                            historyList.post(new RefreshRunnable(1, refreshedFragment, false));
                        }
                    }
                    return;
                }
                return;

            case 21:
                HistoryAdvisoryPresenterImpl historyAdvisoryPresenter = (HistoryAdvisoryPresenterImpl) this.target;
                Throwable th5 = (Throwable) obj;
                th5.printStackTrace();
                // Returns early when the fragment is detached. Otherwise it maps the error with
                // ApiErrorMapper rather than the ApiErrors mapping that the other error cases use.
                if (!((HistoryAdvisoryInfoFragment) historyAdvisoryPresenter.view).isAdded()) {
                    return;
                }
                HistoryAdvisoryView advisoryView = historyAdvisoryPresenter.view;
                Constants.NetworkError advisoryError = ApiErrorMapper.toNetworkError(th5);
                HistoryAdvisoryInfoFragment advisoryFragment = (HistoryAdvisoryInfoFragment) advisoryView;
                // The view given to showLoader2 is passed back in rather than null.
                advisoryFragment.setLoaderState2(2, advisoryFragment.btnDatLichKhamBenh);
                // Passes false as the second argument, as case 23 does; case 13 passes true.
                advisoryFragment.handleNetworkError2(advisoryError, false);
                return;

            case 22:
                InsurancePresenterImpl insurancePresenterImpl = (InsurancePresenterImpl) this.target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                if (((InsuranceCardFragment) insurancePresenterImpl.view).isAdded()) {
                    ((InsuranceCardFragment) insurancePresenterImpl.view).showLoading(false);
                    BaseFragment insuranceCardFragment = (InsuranceCardFragment) insurancePresenterImpl.view;
                    // Shows a notice dialog through DialogUtils. Its confirm action is a
                    // ConfirmActions of kind 3 on this same fragment, so that action runs only
                    // after the user confirms.
                    DialogUtils.showNoticeDialogNonCancelable(insuranceCardFragment.activity, "Thông báo", "Lưu thông tin thành công.", "Đồng ý", new ConfirmActions(insuranceCardFragment, 3));
                    return;
                }
                return;

            case 23:
                ContactUpdatePresenterImpl contactUpdatePresenterImpl = (ContactUpdatePresenterImpl) this.target;
                Throwable th6 = (Throwable) obj;
                th6.printStackTrace();
                if (((ContactInfoFormFragment) contactUpdatePresenterImpl.view).isAdded()) {
                    ContactInfoView contactInfoView = contactUpdatePresenterImpl.view;
                    Constants.NetworkError contactError = ApiErrors.getNetworkError(th6);
                    BaseFragment contactInfoFormFragment = (ContactInfoFormFragment) contactInfoView;
                    // Same pattern as case 21, but with a null view for the loader and with
                    // ApiErrors for the mapping.
                    contactInfoFormFragment.setLoaderState2(2, null);
                    contactInfoFormFragment.handleNetworkError2(contactError, false);
                    return;
                }
                return;

            case 24:
                ThemGiayToPresenter themGiayToPresenterImpl = (ThemGiayToPresenter) this.target;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                if (((AddDocumentFragment) themGiayToPresenterImpl.view).isAdded()) {
                    AddDocumentFragment addDocumentFragment = (AddDocumentFragment) themGiayToPresenterImpl.view;
                    // Passes the ListResponse data list to the fragment as its document types.
                    addDocumentFragment.setDocumentTypes(((ListResponse) baseResponse5.getObject()).getData());
                    return;
                }
                return;

            case 25:
                SharingPresenter sharingPresenter = (SharingPresenter) this.target;
                BaseResponseQLHK qlhk = (BaseResponseQLHK) obj;
                if (PatientDetailActivity.isActive) {
                    // Any nonzero error code counts as failure. The result's toString becomes the
                    // message, or an empty string when the result is null. Only code 0 continues
                    // to the success path.
                    if (qlhk.getErrorCode().intValue() != 0) {
                        BrilaTorContract sharedView = sharingPresenter.view;
                        String message = qlhk.getResult() != null ? qlhk.getResult().toString() : "";
                        ((PatientDetailActivity) sharedView).notifyError(message);
                        return;
                    }
                    // mapListFromLinkedTreeMap converts the generic result into a list of
                    // HoSoChiaSeLichSuKham objects. Every attached SharedProfileListener fragment
                    // then gets that same list.
                    ArrayList processedResult = GsonQLHKUtils.mapListFromLinkedTreeMap(qlhk.getResult(), HoSoChiaSeLichSuKham.class);
                    for (Fragment fragment : ((PatientDetailActivity) sharingPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof SharedProfileListener) {
                            ((SharedProfileListener) fragment).showSharedProfiles(processedResult);
                        }
                    }
                    return;
                }
                return;

            case 26:
                HospitalFeePresenter hospitalFeePresenter = (HospitalFeePresenter) this.target;
                BaseResponse listResponse = (BaseResponse) obj;
                if (BillHostActivity.isActive) {
                    BillHostView billHostView = hospitalFeePresenter.view;
                    // Fragments that do not implement BillListCallback are skipped, so with none
                    // attached the bills are dropped.
                    ArrayList bills = ((ListResponse) listResponse.getObject()).getData();
                    for (Fragment fragment : ((BillHostActivity) billHostView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BillListCallback) {
                            ((BillListCallback) fragment).onListLoaded(bills);
                        }
                    }
                    return;
                }
                return;

            case 28:
                PaymentHisPresenter paymentHisPresenter = (PaymentHisPresenter) this.target;
                Throwable paymentError = (Throwable) obj;
                paymentError.printStackTrace();
                if (PaymentHisActivity.isActive) {
                    PaymentHisActivity paymentHisView = paymentHisPresenter.view;
                    ((PaymentHisActivity) paymentHisView).showNetworkError(ApiErrors.getNetworkError(paymentError));
                    return;
                }
                return;

            // A failed patient history load shows an empty history instead of an error. This case
            // checks the activity's own isStarted, not a static flag.
            default:
                // Any kind not listed above also lands here and casts the target to
                // app.patient.PatientPresenter.
                app.patient.PatientPresenter patientPresenterImpl = (app.patient.PatientPresenter) this.target;
                Throwable th7 = (Throwable) obj;
                th7.printStackTrace();
                PatientRecordActivity recordActivity = (PatientRecordActivity) patientPresenterImpl.view;
                if (recordActivity.isStarted) {
                    recordActivity.dispatchRecords(new ArrayList<>());
                }
                return;
        }
    }

    /**
     * Kinds 9 and 15 open DangNhapActivity_ for a result with request code 10002, so the reply
     * arrives in the caller's onActivityResult under that code. Every other kind treats the target
     * as a ResumableScreen.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 9:
                BaseFragment baseFragment = (BaseFragment) this.target;
                int fragmentState = BaseFragment.INITIAL_STATE;
                int loginState = DangNhapActivity_.INITIAL_STATE;
                baseFragment.startActivityForResult(new Intent(baseFragment.getActivity(), DangNhapActivity_.class), 10002);
                return;

            case 15:
                LoginScreen loginScreen = (LoginScreen) this.target;
                int screenState = LoginScreen.SCREEN_STATE;
                int loginActivityState = DangNhapActivity_.INITIAL_STATE;
                loginScreen.startActivityForResult(new Intent(loginScreen.getActivity(), DangNhapActivity_.class), 10002);
                return;

            default:
                ResumableScreen resumableScreen = (ResumableScreen) this.target;
                // The flag is cleared before onResume is called, so onResume already reads it as
                // false.
                resumableScreen.isDialogShowing = false;
                resumableScreen.onResume();
                return;
        }
    }

    /**
     * Kind 0 hands the renderer configurations from the player state's track selector result to
     * the listener given as obj.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlayerState playerState = (PlayerState) this.target;
                ((Renderer.Listener) obj).onRendererConfigs(playerState.trackSelectorResult.rendererConfigurations);
                return;

            default:
                // Other listener events need no work here.
                return;
        }
    }

    /**
     * Ignores both kind and str, and always treats the target as a ProfileListFragment. Choice 0
     * opens the profile screen, 1 and 2 start a QR scan with flowType set to 0 or 1, and any other
     * value does nothing.
     */
    @Override
    public final void onSelectionResult(int i, String str) {
        ProfileListFragment profileListFragment = (ProfileListFragment) this.target;
        int i2 = ProfileListFragment.NO_SELECTION;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                // flowType is set before the scan starts and records which of the two choices
                // launched it.
                profileListFragment.flowType = 1;
                QrScanIntegrator.forSupportFragment(profileListFragment).initiateScan();
                return;
            }
            profileListFragment.flowType = 0;
            QrScanIntegrator.forSupportFragment(profileListFragment).initiateScan();
            return;
        }
        int i3 = ThemHoSoActivity_.UNSET;
        // The extras carry the selected profile, the edit mode, the continue flag boxed as a
        // Boolean, and the fixed flow value XEM_CTIET.
        Intent intent = new Intent(profileListFragment.getActivity(), (Class<?>) ThemHoSoActivity_.class);
        intent.putExtra("infoHSCN", profileListFragment.selectedProfile);
        intent.putExtra("isEdit", profileListFragment.isEditMode);
        intent.putExtra("isChonBenhNhanContinue", Boolean.valueOf(profileListFragment.isChonBenhNhanContinue));
        intent.putExtra("flow", "XEM_CTIET");
        // A negative request code makes this behave like startActivity, so no result is delivered
        // back to the fragment.
        profileListFragment.startActivityForResult(intent, -1);
    }

    /**
     * Ignores kind. The target must be a React Native Callback and every list element must be a
     * WritableMap, or a cast throws. Example: two maps invoke the callback with (str, [map1,
     * map2]), and an empty list still invokes it with an empty array. A React Native Callback
     * accepts a single invocation, so each instance serves one list.
     */
    @Override
    public final void sendListToCallback(String str, ArrayList arrayList) {
        Callback callback = (Callback) this.target;
        String str2 = ReactTasks.TAG;
        WritableArray createArray = Arguments.createArray();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            createArray.pushMap((WritableMap) it.next());
        }
        callback.invoke(str, createArray);
    }
}
