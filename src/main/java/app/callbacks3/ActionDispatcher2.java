/*
 * Routes many different callbacks through one class: the constructor stores a target object and an
 * integer case id, and each interface method switches on that id, casts the target to the type
 * that branch expects, and acts on it. One instance serves one purpose, such as a
 * permission-result callback, a consumer of an asynchronous result or error, a function that picks
 * a service call, a dialog confirm action, or a WebView permission listener. The case id and the
 * target's runtime type must agree: a mismatched pair fails with a ClassCastException at the cast,
 * and an id with no case runs that method's default branch. The two final fields are the only
 * state, so instances can be built once and reused.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.reactnativecommunity.webview.RNCWebViewManager;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calling.OutgoingCallActivity;
import calling.OutgoingCallActivity.CallCodes;
import accountlink.AccountLinkCallback;
import accountlink.AccountLinkPresenterImpl;
import app.auth.AuthPresenterImpl;
import app.base.BluetoothDeviceActivity;
import biometric.BiometricPresenterImpl;
import app.callback2.CallbackDispatcher;
import app.callback2.ResultHolder;
import widget.IndexSet;
import widget.CalendarViewWidget;
import app.chat.ChatDataCallback;
import app.chat.ChatActivity;
import app.chat.ApiService;
import app.chat.SupportRequestRepository;
import app.clinic.services.DiagnosticsView;
import app.danhmuc.DanhMucActivity;
import app.danhmuc.DanhMucPresenterImpl;
import app.danhmuc.DanhMucView;
import app.data.calls.AccountManager;
import app.dialog.ProfilePresenter;
import app.dialog2.DialogUtils;
import app.dispatch.ActivityLauncher;
import app.home.HomeFragment;
import app.home.PatientPresenter;
import app.inputcontent.DispatchCallback;
import app.lottie.StringBuilderFactory;
import app.listeners.MainActivity;
import app.listeners.NotificationRedirectActivity;
import app.login.LoginScreen;
import app.login2.CookieResponse;
import app.login2.LoginPresenter;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.galbemex.EmergencyHospitalFragment;
import app.galbemex.GpsSettingsActivity;
import app.galbemex.GalbeMexFragment;
import navigation.FragmentNavigator;
import app.registration.OtpPresenter;
import app.registration.SmsOtpActivity;
import app.patientinfo.EkycActivity;
import app.prescription2.PrescriptionDetailCallback;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListCallback;
import app.prescription2.PrescriptionListView;
import app.prescription2.PrescriptionPresenter;
import app.reminder.MedicineReminderFragment;
import app.reminder.ReminderHostActivity;
import app.appointment.AppointmentListFragment;
import app.appointment.AppointmentPresenter;
import app.appointment.AppointmentPresenterContract;
import app.booking.OfflineBookingFragment;
import app.booking.RegistrationActivity;
import app.booking.RegistrationFragmentView;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import com.facebook.react.modules.core.PermissionListener;
import dorrinex.ErrorResponse2;

public final class ActionDispatcher2 implements CalendarViewWidget.OnDateSelectedListener, CalendarViewWidget.OnDateChangedListener, PermissionListener, ThrowingConsumer, ThrowingFunction, ActivityResultCallback, DialogUtils.ConfirmCallback {
    /**
     * Selects the branch each callback method runs; it is set once in the constructor, so one
     * instance always takes the same branch in a given method.
     */
    public final int caseId;
    /**
     * The object the chosen branch works on; its runtime type must match that branch's cast, for
     * example a BluetoothDeviceActivity for case 10 of onActivityResult or an RNCWebChromeClient
     * for onRequestPermissionsResult.
     */
    public final Object target;

    /**
     * Receives a map from permission name to whether it was granted. Case 10 handles the Bluetooth
     * screen's request and every other id handles the emergency GPS screen's request.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.caseId) {
            case 10: {
                BluetoothDeviceActivity this_ = (BluetoothDeviceActivity) this.target;
                Map<String, Boolean> result = (Map) obj;
                boolean canRequest = BluetoothDeviceActivity.canRequestPermissions;
                this_.getClass();
                int sdkInt = Build.VERSION.SDK_INT;
                String title;
                String message;
                String string3;
                DialogUtils.ConfirmCallback fCallback;
                // On API 31 and above, both nearby-device scanning and fine location are checked.
                // The combined test comes first, so when both are denied only one dialog appears,
                // not two. Only an explicit FALSE counts as denied: a permission missing from the
                // map reads as null, which equals neither, so no dialog is shown for it.
                if (sdkInt >= 31) {
                    Boolean denied = Boolean.FALSE;
                    if (denied.equals(result.get("android.permission.BLUETOOTH_SCAN"))
                            && denied.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))) {
                        title = this_.getResources().getString(R.string.thong_bao);
                        message = this_.getResources().getString(R.string.cap_quyen_thiet_bi_lan_can_va_vi_tri);
                        string3 = this_.getResources().getString(R.string.dongy);
                        // The combined-denial dialog confirms into a DispatchCallback with id 14,
                        // while the single-permission dialogs below use a CallbackDispatcher with
                        // id 8.
                        fCallback = new DispatchCallback(this_, 14);
                        DialogUtils.showNoticeDialogNonCancelable(this_, title, message, string3, fCallback);
                    } else if (denied.equals(result.get("android.permission.BLUETOOTH_SCAN"))) {
                        title = this_.getResources().getString(R.string.thong_bao);
                        message = this_.getResources().getString(R.string.yeu_cau_cap_quyen_thiet_bi_lan_can);
                        string3 = this_.getResources().getString(R.string.dongy);
                        fCallback = new CallbackDispatcher(this_, 8);
                        DialogUtils.showNoticeDialogNonCancelable(this_, title, message, string3, fCallback);
                    } else if (denied.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))) {
                        title = this_.getResources().getString(R.string.thong_bao);
                        message = this_.getResources().getString(R.string.yeu_cau_cap_quyen_vi_tri_iot);
                        string3 = this_.getResources().getString(R.string.dongy);
                        fCallback = new CallbackDispatcher(this_, 8);
                        DialogUtils.showNoticeDialogNonCancelable(this_, title, message, string3, fCallback);
                    }
                } else if (sdkInt >= 29) {
                    if (Boolean.FALSE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))) {
                        title = this_.getResources().getString(R.string.thong_bao);
                        message = this_.getResources().getString(R.string.yeu_cau_cap_quyen_vi_tri_iot);
                        string3 = this_.getResources().getString(R.string.dongy);
                        fCallback = new CallbackDispatcher(this_, 8);
                        DialogUtils.showNoticeDialogNonCancelable(this_, title, message, string3, fCallback);
                    }
                } else if (Boolean.FALSE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"))) {
                    title = this_.getResources().getString(R.string.thong_bao);
                    message = this_.getResources().getString(R.string.yeu_cau_cap_quyen_vi_tri_iot);
                    string3 = this_.getResources().getString(R.string.dongy);
                    fCallback = new CallbackDispatcher2(this_, 9);
                    DialogUtils.showNoticeDialogNonCancelable(this_, title, message, string3, fCallback);
                }
                // Runs after any dialog was shown, not instead of it. If hasBluetoothPermissions()
                // now returns true, Bluetooth is enabled and scanning starts at once; otherwise
                // the dialog is all the user sees.
                if (this_.hasBluetoothPermissions()) {
                    this_.enableBluetoothAndScan();
                }
                return;
            }
            default: {
                GpsSettingsActivity this_2 = (GpsSettingsActivity) this.target;
                Map<String, Boolean> result2 = (Map) obj;
                int defaultResult = GpsSettingsActivity.DEFAULT_RESULT;
                this_2.getClass();
                // Fine and coarse location must both be true. A null value for either falls
                // through to the dialog below, the same as false.
                Boolean fineGranted = (Boolean) FragmentNavigator.getValue(result2, "android.permission.ACCESS_FINE_LOCATION", false);
                Boolean coarseGranted = (Boolean) FragmentNavigator.getValue(result2, "android.permission.ACCESS_COARSE_LOCATION", false);
                if (fineGranted != null && fineGranted.booleanValue() && coarseGranted != null && coarseGranted.booleanValue()) {
                    // A new EmergencyHospitalFragment is placed only when no fragment occupies
                    // R.id.container, so a repeated grant result does not add a second copy.
                    // Either way the method returns before the denial dialog.
                    GalbeMexFragment galbeMexFragment = (GalbeMexFragment) this_2.getSupportFragmentManager().findFragmentById(R.id.container);
                    if (galbeMexFragment == null) {
                        int defaultIndex = EmergencyHospitalFragment.DEFAULT_INDEX2;
                        // The fragment gets an empty argument bundle.
                        Bundle bundle = new Bundle();
                        EmergencyHospitalFragment emergencyHospitalFragment = new EmergencyHospitalFragment();
                        emergencyHospitalFragment.setArguments(bundle);
                        FragmentNavigator.replaceFragment(this_2.getSupportFragmentManager(), emergencyHospitalFragment, R.id.container);
                    }
                    return;
                }
                // Reached when either location permission is not granted. This non-cancelable
                // dialog has two buttons: the first label pairs with a DispatchCallback with id
                // 24, and the settings label pairs with a CallbackDispatcher with id 16.
                DialogUtils.showConfirmDialogNonCancelable(this_2, this_2.getString(R.string.thong_bao), this_2.getString(R.string.yeu_cau_cap_quyen_vi_tri_goi_cap_cuu), this_2.getString(R.string.khong_phai_bay_gio), new DispatchCallback(this_2, 24), this_2.getString(R.string.cai_dat), new CallbackDispatcher(this_2, 16));
                return;
            }
        }
    }

    /**
     * Receives the outcome of an asynchronous call. The case id decides both how obj is cast
     * (Throwable, ErrorResponse2, CookieResponse, BaseResponse or List) and which presenter or
     * view gets it.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 4:
                // The error goes to the presenter's static onError, with the presenter passed
                // explicitly as the first argument.
                AccountLinkPresenterImpl.onError((AccountLinkPresenterImpl) this.target, (Throwable) obj);
                return;
            case 5:
                // The ErrorResponse2 goes to the static onAuthenticatorLoaded together with the
                // presenter it belongs to.
                AuthPresenterImpl.onAuthenticatorLoaded((AuthPresenterImpl) this.target, (ErrorResponse2) obj);
                return;
            case 6: {
                BiometricPresenterImpl biometricHolder = (BiometricPresenterImpl) this.target;
                ErrorResponse2 errorResponse = (ErrorResponse2) obj;
                ((DorriNexBiometricTouchFragment) biometricHolder.view).getClass();
                errorResponse.getClass();
                throw null;
            }
            case 7: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                CookieResponse cookieResponse = (CookieResponse) obj;
                ((DorriNexLoginWebFragment) loginPresenter.view).getClass();
                if (cookieResponse != null) {
                    throw null;
                }
                return;
            }
            case 11: {
                // A network error from the chat support request: the stack trace is printed, then
                // the error is converted by ApiErrors.getNetworkError and shown by the chat
                // screen. The repository's view must be a ChatActivity, or the cast fails.
                SupportRequestRepository this_4 = (SupportRequestRepository) this.target;
                Throwable error = (Throwable) obj;
                this_4.getClass();
                error.printStackTrace();
                ((ChatActivity) this_4.view).notifyChatNetworkError(ApiErrors.getNetworkError(error));
                return;
            }
            case 12: {
                // The target is cast to ChatActivity when its fragments are read, so it must be
                // that activity. The channel list goes to every fragment that implements
                // ChatDataCallback. Other fragments are skipped, and if none qualifies the list is
                // dropped.
                ApiService chatHostView = (ApiService) this.target;
                List list = (List) obj;
                Iterator iterator = StringBuilderFactory.getFragmentIterator((ChatActivity) chatHostView);
                while (iterator.hasNext()) {
                    Fragment next = (Fragment) iterator.next();
                    if (next instanceof ChatDataCallback) {
                        ((ChatDataCallback) next).onChannelsUpdated(list);
                    }
                }
                return;
            }
            case 16:
            case 17: {
                ServiceDetailPresenter serviceDetailPresenter = (ServiceDetailPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ServiceDetailActivity activity = (ServiceDetailActivity) serviceDetailPresenter.view;
                // Ids 16 and 17 share this body. The list is delivered only while activity.started
                // is true, so a response that arrives after the screen stops is discarded.
                if (activity.started) {
                    // The response object must be a ListResponse; its data list is fetched once
                    // and shared by every receiving fragment.
                    ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
                    // Every DiagnosticsView fragment receives the list. For example, with two such
                    // fragments and id 16, both get showLabResults with the same data.
                    for (Fragment next2 : activity.getSupportFragmentManager().getFragments()) {
                        // Case 16 answers a lab ticket, case 17 an imaging ticket.
                        if (next2 instanceof DiagnosticsView && this.caseId == 16) {
                            ((DiagnosticsView) next2).showLabResults(data);
                        } else if (next2 instanceof DiagnosticsView) {
                            ((DiagnosticsView) next2).showImagingResults(data);
                        }
                    }
                }
                return;
            }
            case 18: {
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                ((SmsOtpActivity) otpPresenter.view).getClass();
                // isForeground is a static flag, so it reflects the class as a whole rather than
                // this view. Only when it is true is the loading indicator hidden and the success
                // notice shown, with its confirm routed to an AccountLinkCallback with id 13. The
                // dialog texts are literals here, not resources.
                if (SmsOtpActivity.isForeground) {
                    ((SmsOtpActivity) otpPresenter.view).showLoading(false);
                    SmsOtpActivity smsOtpActivity = (SmsOtpActivity) otpPresenter.view;
                    smsOtpActivity.getClass();
                    DialogUtils.showNoticeDialogNonCancelable(smsOtpActivity, "Thông báo", "Bạn đã đăng ký tài khoản thành công.", "Đồng ý", new AccountLinkCallback(smsOtpActivity, 13));
                }
                return;
            }
            case 19: {
                RegistrationPresenterImpl this_9 = (RegistrationPresenterImpl) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ((RegistrationActivity) this_9.view).getClass();
                // isStarted is also a static flag. Only while it is true does the province list
                // reach the RegistrationFragmentView fragments; other fragments are ignored.
                if (RegistrationActivity.isStarted) {
                    RegistrationView registrationView = this_9.view;
                    ArrayList list2 = ((ListResponse) baseResponse2.getObject()).getData();
                    for (Fragment next : ((RegistrationActivity) registrationView).getSupportFragmentManager().getFragments()) {
                        if (next instanceof RegistrationFragmentView) {
                            ((RegistrationFragmentView) next).showProvinces(list2);
                        }
                    }
                }
                return;
            }
            case 21: {
                app.login.LoginPresenter loginPresenter2 = (app.login.LoginPresenter) this.target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                loginPresenter2.getClass();
                // The account from the response goes into the AccountManager singleton before
                // attemptAutoLogin runs on the login screen.
                AccountManager.getInstance().saveAccount((Account) baseResponse3.getObject());
                ((LoginScreen) loginPresenter2.view).attemptAutoLogin();
                return;
            }
            case 24: {
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                Throwable error = (Throwable) obj;
                patientPresenter.getClass();
                error.printStackTrace();
                // The stack trace is always printed. The network error is shown only when the view
                // reports the account as linked; otherwise the failure stays silent on screen.
                if (patientPresenter.view.isAccountLinked()) {
                    patientPresenter.view.showNetworkFailure(ApiErrors.getNetworkError(error));
                }
                return;
            }
            case 25: {
                DanhMucPresenterImpl this_13 = (DanhMucPresenterImpl) this.target;
                Throwable error = (Throwable) obj;
                DanhMucView danhMucView = this_13.view;
                // Unlike the other error branches, this one maps the error with
                // ApiErrorMapper.toNetworkError, prints no stack trace, and notifies the activity
                // whatever its state.
                Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
                ((DanhMucActivity) danhMucView).notifyNetworkError(networkError);
                return;
            }
            case 26: {
                PrescriptionPresenter prescriptionPresenter = (PrescriptionPresenter) this.target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                ((PrescriptionHostActivity) prescriptionPresenter.view).getClass();
                // isInForeground is static, as in the other screens.
                if (PrescriptionHostActivity.isInForeground) {
                    PrescriptionListView prescriptionListView = prescriptionPresenter.view;
                    ArrayList data2 = ((ListResponse) baseResponse4.getObject()).getData();
                    for (Fragment next3 : ((PrescriptionHostActivity) prescriptionListView).getSupportFragmentManager().getFragments()) {
                        // These are two separate checks, so a fragment that implements both
                        // PrescriptionDetailCallback and PrescriptionListCallback receives the
                        // same list twice, once through each method.
                        if (next3 instanceof PrescriptionDetailCallback) {
                            ((PrescriptionDetailCallback) next3).showDetails(data2);
                        }
                        if (next3 instanceof PrescriptionListCallback) {
                            ((PrescriptionListCallback) next3).showPrescriptions(data2);
                        }
                    }
                }
                return;
            }
            case 27: {
                ProfilePresenter this_14 = (ProfilePresenter) this.target;
                Throwable error = (Throwable) obj;
                this_14.getClass();
                error.printStackTrace();
                // The error is shown only while the view reports itself active; otherwise only the
                // stack trace remains.
                if (this_14.view.isActive()) {
                    this_14.view.showNetworkError(ApiErrors.getNetworkError(error));
                }
                return;
            }
            default: {
                AppointmentPresenter appointmentPresenter = (AppointmentPresenter) this.target;
                Throwable error = (Throwable) obj;
                appointmentPresenter.getClass();
                error.printStackTrace();
                // Acts only while the fragment is attached. It stops the refresh indicator, sets
                // loader state 2 on the fragment's list view, and then passes the converted
                // network error to handleNetworkError2 with false.
                if (((AppointmentListFragment) appointmentPresenter.view).isAdded()) {
                    ((AppointmentListFragment) appointmentPresenter.view).setRefreshing(false);
                    AppointmentPresenterContract appointmentPresenterContract = appointmentPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    AppointmentListFragment appointmentListFragment = (AppointmentListFragment) appointmentPresenterContract;
                    appointmentListFragment.setLoaderState2(2, appointmentListFragment.listView);
                    appointmentListFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
        }
    }

    /**
     * Picks the service call to make, using the stored target as its parameter: case 8 calls
     * guiLienKet with a TuLienKetParam, and any other id calls chinhSuaYBa with a ThongTinYBa. The
     * service's return value is passed back unchanged.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 8:
                return ((QLHKService) obj).guiLienKet((TuLienKetParam) this.target);
            default:
                return ((QLHKService) obj).chinhSuaYBa((ThongTinYBa) this.target);
        }
    }

    /**
     * Runs when the confirm button of a dialog is pressed; each case acts on the screen or widget
     * stored as the target.
     */
    @Override
    public final void onConfirm() {
        switch (this.caseId) {
            case 13: {
                OutgoingCallActivity this_ = (OutgoingCallActivity) this.target;
                int defaultCode = CallCodes.DEFAULT_CODE;
                int initialCode = OutgoingCallActivity.INITIAL_CODE;
                // Ends the ongoing call through the activity's finishCall.
                this_.finishCall();
                return;
            }
            case 14:
                ((MainActivity) this.target).finish();
                return;
            case 15: {
                NotificationRedirectActivity this_2 = (NotificationRedirectActivity) this.target;
                int defaultValue = NotificationRedirectActivity.DEFAULT_VALUE;
                this_2.getClass();
                Intent intent = new Intent(this_2, DangNhapActivity_.class);
                int mode = ActivityLauncher.MODE;
                // Opens the DangNhapActivity_ screen for a result with request code 10002 through
                // ActivityLauncher.Impl, so the answer comes back to this activity's
                // onActivityResult under that code.
                ActivityLauncher.Impl.startActivityForResult(this_2, intent, 10002, null);
                return;
            }
            case 16:
                ((EkycActivity) this.target).finish();
                return;
            case 20: {
                OfflineBookingFragment this_3 = (OfflineBookingFragment) this.target;
                int defaultMode = OfflineBookingFragment.DEFAULT_MODE;
                this_3.getClass();
                Intent resultIntent = new Intent();
                // The empty intent carries no extras.
                this_3.activity.setResult(Activity.RESULT_OK, resultIntent);
                this_3.activity.finish();
                return;
            }
            case 23: {
                MaterialEditText materialEditText = (MaterialEditText) this.target;
                int noPosition = HomeFragment.DEFAULT_POSITION;
                // Focus is restored for both key and touch input; setting only the first would
                // still leave touch focus disabled.
                materialEditText.setFocusable(true);
                materialEditText.setFocusableInTouchMode(true);
                return;
            }
            default: {
                MedicineReminderFragment this_4 = (MedicineReminderFragment) this.target;
                int requestId = MedicineReminderFragment.DEFAULT_REQUEST_ID;
                // Acts only when the fragment is hosted by a ReminderHostActivity and does nothing
                // in any other host. Without prescription details only this fragment's back-stack
                // entry is popped; with them the whole host activity is finished.
                if (this_4.getActivity() instanceof ReminderHostActivity) {
                    if (this_4.prescriptionDetails == null) {
                        this_4.activity.getSupportFragmentManager().popBackStack();
                    } else {
                        this_4.activity.finish();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            // Passes the stored PlayerState to the listener given as obj.
            case 0: {
                PlayerState playerState = (PlayerState) this.target;
                ((PlayerEvents.Listener) obj).onPlayerStateChanged(playerState);
                return;
            }
            default:
                ((ResultHolder) obj).getClass();
                return;
        }
    }

    /**
     * The constructor takes the target first and the case id second. For example, new
     * ActionDispatcher2(activity, 10) builds the Bluetooth permission handler of onActivityResult.
     */
    public ActionDispatcher2(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    /**
     * Ignores both the case id and the target: it casts obj to a PlayerEvents.Listener and reports
     * one player event. The IndexSet argument is not read.
     */
    @Override
    public final void onIterationFinished(Object obj, IndexSet calendarDay) {
        ((PlayerEvents.Listener) obj).onPlayerEvent();
    }

    /**
     * Serves only an RNCWebChromeClient target and never reads the case id. It walks each
     * requested permission with its result, answers a pending geolocation prompt, collects the
     * WebView resources that were granted, answers the pending PermissionRequest, and then
     * requests any permissions still queued.
     */
    @Override
    public final boolean onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        RNCWebViewManager.RNCWebChromeClient chromeClient = (RNCWebViewManager.RNCWebChromeClient) this.target;
        boolean handled = false;
        chromeClient.permissionsRequestShown = false;
        boolean shouldGrant = false;
        for (int index = 0; index < strArr.length; index++) {
            String str = strArr[index];
            // A result code of 0 is PackageManager.PERMISSION_GRANTED; any other code counts as
            // denied.
            boolean granted = iArr[index] == 0;
            // The stored geolocation callback is answered with the origin, the grant result, and
            // retain set to false, so WebView does not remember the decision. Both fields are then
            // cleared so the same prompt is not answered twice. If either field is null, nothing
            // is answered.
            if (str.equals("android.permission.ACCESS_FINE_LOCATION")) {
                GeolocationPermissions.Callback callback = chromeClient.geolocationPermissionCallback;
                if (callback != null) {
                    String origin = chromeClient.geolocationPermissionOrigin;
                    if (origin != null) {
                        if (granted) {
                            callback.invoke(origin, true, false);
                        } else {
                            callback.invoke(origin, false, false);
                        }
                        chromeClient.geolocationPermissionCallback = null;
                        chromeClient.geolocationPermissionOrigin = null;
                    }
                }
            }
            // Audio maps to the AUDIO_CAPTURE resource. shouldGrant is set even on denial, so the
            // pending request is still answered. For example, audio granted and camera denied
            // leads to a grant of AUDIO_CAPTURE alone.
            if (str.equals("android.permission.RECORD_AUDIO")) {
                if (granted) {
                    ArrayList grantedResources = chromeClient.grantedPermissions;
                    if (grantedResources != null) {
                        grantedResources.add("android.webkit.resource.AUDIO_CAPTURE");
                    }
                }
                shouldGrant = true;
            }
            if (str.equals("android.permission.CAMERA")) {
                if (granted) {
                    ArrayList grantedResources = chromeClient.grantedPermissions;
                    if (grantedResources != null) {
                        grantedResources.add("android.webkit.resource.VIDEO_CAPTURE");
                    }
                }
                shouldGrant = true;
            }
            // For protected media, the same string serves as both the permission name and the
            // WebView resource.
            if (str.equals(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
                if (granted) {
                    ArrayList grantedResources = chromeClient.grantedPermissions;
                    if (grantedResources != null) {
                        grantedResources.add(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
                    }
                }
                shouldGrant = true;
            }
        }
        // The request is answered only when both it and the resource list exist, possibly with an
        // empty array. Both are then cleared so it cannot be granted twice.
        if (shouldGrant) {
            PermissionRequest permissionRequest = chromeClient.permissionRequest;
            if (permissionRequest != null) {
                ArrayList grantedResources = chromeClient.grantedPermissions;
                if (grantedResources != null) {
                    permissionRequest.grant((String[]) grantedResources.toArray(new String[0]));
                    chromeClient.permissionRequest = null;
                    chromeClient.grantedPermissions = null;
                }
            }
        }
        // Under the React Native PermissionListener contract, true lets the listener be removed.
        // If permissions are still queued, they are requested now and false keeps this listener
        // for their results.
        if (!chromeClient.pendingPermissions.isEmpty()) {
            chromeClient.requestPermissions(chromeClient.pendingPermissions);
        } else {
            handled = true;
        }
        return handled;
    }
}
