/*
 * Routes many unrelated UI and network callbacks through one object. The constructor stores a
 * target and an integer kind, and each interface method casts the target to the class that kind
 * expects before running that kind's body. onActivityResult handles a camera permission result and
 * a location permission result. accept handles presenter success and error results for screens
 * such as login, OTP, registration, reminders and contact info, apply maps a service instance to a
 * request call, and onConfirm handles dialog confirm buttons. onRefresh, invoke and
 * onStatsDelivered ignore the kind and cast the target directly, and a kind paired with the wrong
 * target type fails with ClassCastException at the cast.
 */
package app.callbacks3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.calls.AccountManager;
import app.auth.AuthPresenterImpl;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dispatch.ActivityLauncher;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.callback2.DispatchCallback;
import exam.registration.ExamRegistrationActivity;
import exam.registration.ExamRegistrationPresenter;
import app.appointment3.AppointmentFormFragment;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.callbacks2.TransactionHistoryBaseFragment;
import app.home.PatientPresenter;
import app.danhmuc.AlnoMexFragment;
import app.ui2.ImagePickerSheet;
import app.listeners.NotificationRedirectActivity;
import app.location.LocationActivity;
import app.location.LocationMapFragment;
import app.location.MapFragment;
import app.location.MapPresenter;
import logging.AppLogger;
import app.login.LoginPresenter;
import app.login.LoginPresenterContract;
import app.login.LoginScreen;
import navigation.FragmentNavigator;
import app.util.errors.ApiErrors;
import app.registration.OtpCountDownTimer;
import app.otp.OtpPresenter;
import app.otp.OtpScreen;
import app.otp.OtpView;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;
import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import widget.CalendarViewWidget;
import app.dialog.ProfilePresenter;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.reminder.ReminderView;
import rtc.RtcModule;
import rtc.StatsJsonWriter;
import recyclerview.sections.SectionAdapter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;

import com.facebook.react.bridge.Promise;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticatorItem;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticatorSection;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTLienLacParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.service.FileService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

// Shared callback object; ampPlayerId selects which handler body runs.
public final class ActionDispatcher implements CalendarViewWidget.OnDateSelectedListener, RTCStatsCollectorCallback, ThrowingConsumer, ActivityResultCallback, ThrowingFunction,
        DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the handler body in each switch; a kind matched by no case falls to that method's
     * default branch, so an unknown kind runs the default body rather than being rejected.
     */
    public final int ampPlayerId;
    /**
     * The object the chosen body acts on; its required type depends on both the kind and the
     * method called, e.g. kind 3 in onActivityResult needs an ImagePickerSheet and a
     * ClassCastException follows otherwise.
     */
    public final Object target;

    /**
     * Receives an activity-result launcher's output: kind 3 expects the single-permission Boolean
     * result, every other kind the multi-permission Map from permission name to Boolean.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.ampPlayerId) {
            case 3: {
                ImagePickerSheet baseImagePickerSheet = (ImagePickerSheet) this.target;
                Boolean granted = (Boolean) obj;
                // getClass() on the target throws NullPointerException when it is null, before any
                // of its members are read.
                baseImagePickerSheet.getClass();
                // The camera starts only when permission was granted and the sheet is still
                // attached to an activity; a null Boolean here throws on unboxing.
                if (granted && baseImagePickerSheet.getActivity() != null) {
                    baseImagePickerSheet.launchCamera();
                }
                return;
            }
            default: {
                LocationActivity locationActivity = (LocationActivity) this.target;
                Map permissions = (Map) obj;
                int i2 = LocationActivity.DEFAULT_CODE;
                locationActivity.getClass();
                Boolean bool = Boolean.FALSE;
                // FALSE is passed as the fallback for a permission that is missing from the result
                // map.
                Boolean fineGranted = (Boolean) FragmentNavigator.getOrDefault(permissions, "android.permission.ACCESS_FINE_LOCATION", bool);
                Boolean coarseGranted = (Boolean) FragmentNavigator.getOrDefault(permissions, "android.permission.ACCESS_COARSE_LOCATION", bool);
                // Both fine and coarse location must be granted; e.g. fine granted with coarse
                // denied goes to the dialog branch instead of the map.
                if (fineGranted != null && fineGranted && coarseGranted != null && coarseGranted) {
                    AppLogger.logger.i(locationActivity.logTag, "show ban do");
                    // Keeps any fragment already registered under the BAN_DO_FRAGMENT tag in
                    // currentFragment; a new MapFragment with an empty argument Bundle is created
                    // only when that lookup returns null.
                    if ((locationActivity.currentFragment = (LocationMapFragment) locationActivity.getSupportFragmentManager().findFragmentByTag("BAN_DO_FRAGMENT")) == null) {
                        int i3 = MapFragment.DEFAULT_VALUE;
                        Bundle bundle = new Bundle();
                        MapFragment mapFragment = new MapFragment();
                        mapFragment.setArguments(bundle);
                        locationActivity.currentFragment = mapFragment;
                    }
                    // Shown under the same tag that the lookup above searches for.
                    FragmentNavigator.showFragment(locationActivity.getSupportFragmentManager(), locationActivity.currentFragment, "BAN_DO_FRAGMENT");
                } else {
                    // On any denial the map is not shown; a dialog is raised whose two buttons are
                    // wired to DispatchCallback kind 10 and CallbackDispatcher kind 12, both built
                    // on the same activity.
                    DialogUtils.showConfirmDialog(locationActivity, locationActivity.getString(R.string.thong_bao), locationActivity.getString(R.string.yeu_cau_cap_quyen_vi_tri), locationActivity.getString(R.string.khong_phai_bay_gio), new DispatchCallback(locationActivity, 10), locationActivity.getString(R.string.cai_dat), new CallbackDispatcher(locationActivity, 12));
                }
                return;
            }
        }
    }

    /**
     * Consumer for presenter streams: depending on the kind, the argument is a List, a Throwable
     * or a BaseResponse, and the target is the presenter, or for kind 11 the activity, that issued
     * the request.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.ampPlayerId) {
            case 2: {
                AuthPresenterImpl authPresenterImpl = (AuthPresenterImpl) this.target;
                List items = (List) obj;
                // The fragment is reached through the presenter's view field, so the presenter
                // must still hold its view when the result arrives.
                DorriNexAuthenticationFragment dorriNexAuthenticationFragment = (DorriNexAuthenticationFragment) authPresenterImpl.view;
                dorriNexAuthenticationFragment.getClass();
                // A null result is treated as an empty list so the two fixed entries below are
                // still added.
                if (items == null) {
                    items = new ArrayList<>();
                }
                DorriNexAuthenticatorItem changePasswordItem = new DorriNexAuthenticatorItem("Đổi mật khẩu");
                DorriNexAuthenticatorItem changeAccountNameItem = new DorriNexAuthenticatorItem("Đổi tên tài khoản");
                // Appended to the received list itself, not to a copy, so the caller's list grows
                // by two.
                items.add(changePasswordItem);
                items.add(changeAccountNameItem);
                if (items.size() > 0) {
                    dorriNexAuthenticationFragment.llAccoutAuthen.setVisibility(View.VISIBLE);
                    SectionAdapter sectionAdapter = dorriNexAuthenticationFragment.sectionHelper;
                    // All four pieces of section bookkeeping are reset together before the
                    // rebuild; the reset is skipped when the fragment has no adapter yet.
                    if (sectionAdapter != null) {
                        sectionAdapter.sections.clear();
                        sectionAdapter.sectionViewTypes.clear();
                        sectionAdapter.sectionPositions.clear();
                        sectionAdapter.viewTypeCount = 0;
                    }
                    // Grouping uses a fresh HashMap, so section order follows HashMap iteration
                    // order rather than the order of the list.
                    dorriNexAuthenticationFragment.dataMap = new HashMap<>();
                    for (DorriNexAuthenticatorItem dorriNexAuthenticatorItem : (List<DorriNexAuthenticatorItem>) items) {
                        String name = dorriNexAuthenticatorItem.name;
                        // Items with exactly this name are left out of every section.
                        if (name.equals("Xác thực bằng mật khẩu")) {
                            continue;
                        }
                        // Items that share a name go into one group; e.g. three items named A and
                        // one named B produce two groups, of sizes 3 and 1.
                        if (dorriNexAuthenticationFragment.dataMap.containsKey(name)) {
                            ((List) dorriNexAuthenticationFragment.dataMap.get(name)).add(dorriNexAuthenticatorItem);
                            continue;
                        }
                        ArrayList group = new ArrayList<>();
                        group.add(dorriNexAuthenticatorItem);
                        dorriNexAuthenticationFragment.dataMap.put(name, group);
                    }
                    // Each non-empty group becomes one section built from the group name, its
                    // items and the fragment.
                    for (Map.Entry entry : (Set<Map.Entry>) dorriNexAuthenticationFragment.dataMap.entrySet()) {
                        if (((List) entry.getValue()).size() > 0) {
                            SectionAdapter adapter = dorriNexAuthenticationFragment.sectionHelper;
                            String key = (String) entry.getKey();
                            List value = (List) entry.getValue();
                            dorriNexAuthenticationFragment.getActivity();
                            adapter.addSection(new DorriNexAuthenticatorSection(key, value, dorriNexAuthenticationFragment));
                        }
                    }
                    // The rebuilt adapter is attached to the RecyclerView so the new sections are
                    // displayed.
                    dorriNexAuthenticationFragment.recyclerAuthent.setAdapter(dorriNexAuthenticationFragment.sectionHelper);
                } else {
                    dorriNexAuthenticationFragment.llBiometricAuthen.setVisibility(View.GONE);
                }
                return;
            }
            case 11: {
                // An error here still leads to scheduleLaunch(true); the throwable's content does
                // not change what happens.
                NotificationRedirectActivity launchScreen = (NotificationRedirectActivity) this.target;
                Throwable th = (Throwable) obj;
                int i5 = NotificationRedirectActivity.DEFAULT_VALUE;
                launchScreen.scheduleLaunch(true);
                return;
            }
            case 13: {
                MapPresenter mapPresenter = (MapPresenter) this.target;
                Throwable th2 = (Throwable) obj;
                mapPresenter.getClass();
                // The search error is logged as a warning and the loading indicator is turned off;
                // nothing else on the map fragment changes.
                AppLogger.logger.w(th2, "searchDiaDiem throw exception", new Object[0]);
                ((LocationMapFragment) mapPresenter.view).showLoading(false);
                return;
            }
            case 14: {
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Throwable th3 = (Throwable) obj;
                otpPresenter.getClass();
                th3.printStackTrace();
                OtpScreen otpView = otpPresenter.view;
                // The throwable is mapped to a Constants.NetworkError and handed to the view cast
                // as ForgotPasswordBaseFragment, so the view behind this presenter must be of that
                // type.
                Constants.NetworkError networkError = ApiErrors.getNetworkError(th3);
                ((app.otp.ForgotPasswordBaseFragment) otpView).handleOtpResult(networkError);
                return;
            }
            case 16: {
                RegistrationPresenterImpl registrationPresenterImpl = (RegistrationPresenterImpl) this.target;
                Throwable th4 = (Throwable) obj;
                registrationPresenterImpl.getClass();
                th4.printStackTrace();
                ((RegistrationActivity) registrationPresenterImpl.view).getClass();
                // The error is shown only while the static RegistrationActivity.isStarted flag is
                // set; otherwise it is only printed.
                if (RegistrationActivity.isStarted) {
                    RegistrationView registrationView = registrationPresenterImpl.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th4);
                    ((RegistrationActivity) registrationView).showNetworkError(networkError);
                }
                return;
            }
            case 18: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Throwable th5 = (Throwable) obj;
                loginPresenter.getClass();
                th5.printStackTrace();
                // The view is touched only while the login fragment is still added to its
                // activity.
                if (((LoginScreen) loginPresenter.view).isAdded()) {
                    LoginPresenterContract loginPresenterContract = loginPresenter.view;
                    ApiErrors.getNetworkError(th5);
                    LoginScreen loginScreen = (LoginScreen) loginPresenterContract;
                    loginScreen.setLoaderState2(1, loginScreen.loadingLayout);
                    loginScreen.navigateToMain();
                }
                return;
            }
            case 19: {
                OtpPresenterImpl otpPresenterImpl = (OtpPresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((OtpActivity) otpPresenterImpl.view).getClass();
                // On success, the loader is hidden and a non-cancelable notice is shown only while
                // the static OtpActivity.isForeground flag is true; its button goes to
                // EventDispatcher kind 18 on the same activity.
                if (OtpActivity.isForeground) {
                    ((OtpActivity) otpPresenterImpl.view).showLoading(false);
                    OtpActivity otpActivity = (OtpActivity) otpPresenterImpl.view;
                    otpActivity.getClass();
                    DialogUtils.showNoticeDialogNonCancelable(otpActivity, "Thông báo", "Bạn đã thay đổi số điện thoại thành công.", "Đồng ý", new EventDispatcher(otpActivity, 18));
                }
                return;
            }
            case 20: {
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                // Banner results are dropped entirely when the account is not linked.
                if (patientPresenter.view.isAccountLinked()) {
                    // Any missing level (a null response, a null object, null data or an empty
                    // list) calls showBanners(null); e.g. data with 0 items shows null, while data
                    // with 2 items is passed through.
                    if (baseResponse2 == null || baseResponse2.getObject() == null || ((ListResponse) baseResponse2.getObject()).getData() == null || ((ListResponse) baseResponse2.getObject()).getData().size() <= 0) {
                        patientPresenter.view.showBanners(null);
                    } else {
                        patientPresenter.view.showBanners(((ListResponse) baseResponse2.getObject()).getData());
                    }
                }
                return;
            }
            case 22: {
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                Throwable th6 = (Throwable) obj;
                profilePresenter.getClass();
                th6.printStackTrace();
                // Loading is hidden and then the mapped error is shown, only while the view
                // reports isActive.
                if (profilePresenter.view.isActive()) {
                    profilePresenter.view.hideLoading();
                    profilePresenter.view.showNetworkError(ApiErrors.getNetworkError(th6));
                }
                return;
            }
            case 23: {
                ReminderListPresenter reminderListPresenter = (ReminderListPresenter) this.target;
                Throwable th7 = (Throwable) obj;
                reminderListPresenter.getClass();
                th7.printStackTrace();
                ((ReminderHostActivity) reminderListPresenter.view).getClass();
                // Gated on the static ReminderHostActivity.isInForeground flag, in the same way
                // that kind 16 is gated on its activity's flag.
                if (ReminderHostActivity.isInForeground) {
                    ReminderView reminderView = reminderListPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th7);
                    ((ReminderHostActivity) reminderView).showNetworkError(networkError);
                }
                return;
            }
            case 25: {
                ExamRegistrationPresenter examRegistrationPresenter = (ExamRegistrationPresenter) this.target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                if (examRegistrationPresenter.view.isActive()) {
                    // The response object is cast to ListResponse and its data list is passed on
                    // as the exam types.
                    examRegistrationPresenter.view.showExamTypes(((ListResponse) baseResponse3.getObject()).getData());
                }
                return;
            }
            case 28: {
                PatientInfoPresenterImpl patientInfoPresenterImpl = (PatientInfoPresenterImpl) this.target;
                Throwable th8 = (Throwable) obj;
                patientInfoPresenterImpl.getClass();
                th8.printStackTrace();
                if (((PatientInfoBaseFragment) patientInfoPresenterImpl.view).isAdded()) {
                    PatientInfoView patientInfoView = patientInfoPresenterImpl.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th8);
                    BaseFragment baseFragment = (PatientInfoBaseFragment) patientInfoView;
                    // The loader state is set to 2 with no layout, then the mapped error goes to
                    // the fragment's handleNetworkError2.
                    baseFragment.setLoaderState2(2, null);
                    baseFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            default: {
                // Any kind without its own case, e.g. 1 or 27, lands here and expects a
                // ContactUpdatePresenterImpl target and a province list response.
                ContactUpdatePresenterImpl contactUpdatePresenterImpl = (ContactUpdatePresenterImpl) this.target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                if (((ContactInfoFormFragment) contactUpdatePresenterImpl.view).isAdded()) {
                    ContactInfoView contactInfoView = contactUpdatePresenterImpl.view;
                    ArrayList data = ((ListResponse) baseResponse4.getObject()).getData();
                    ContactInfoFormFragment contactInfoFormFragment = (ContactInfoFormFragment) contactInfoView;
                    contactInfoFormFragment.getClass();
                    // A null or empty province list leaves the spinner and the stored list as they
                    // were.
                    if (data != null && data.size() > 0) {
                        ArrayList<Catalog> catalogs = new ArrayList<>();
                        // Each Province is copied into a Catalog with its id and name, so the
                        // list, adapter and spinner all work with Catalog items.
                        for (Province province : (ArrayList<Province>) data) {
                            Catalog catalog = new Catalog();
                            catalog.setId(province.getTinhThanhId());
                            catalog.setName(province.getTenTinh());
                            catalogs.add(catalog);
                        }
                        // The list and the adapter are both cleared before refilling, so provinces
                        // from an earlier load are not kept.
                        contactInfoFormFragment.provinceList.clear();
                        contactInfoFormFragment.provinceAdapter.clear();
                        contactInfoFormFragment.provinceList.addAll(catalogs);
                        contactInfoFormFragment.provinceAdapter.notifyDataSetChanged();
                        contactInfoFormFragment.provinceSpinner.setItem(catalogs);
                        // With no pending provinceValue, the first province is selected; otherwise
                        // that value is selected and then cleared, so a later reload falls back to
                        // index 0.
                        if (FormatUtils.isNullOrEmpty(contactInfoFormFragment.provinceValue)) {
                            contactInfoFormFragment.provinceSpinner.setSelection(0);
                        } else {
                            contactInfoFormFragment.selectSpinnerItem(contactInfoFormFragment.provinceSpinner, contactInfoFormFragment.provinceValue);
                            contactInfoFormFragment.provinceValue = "";
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Maps a service instance to the request call for the argument held in target: a list for
     * online status in kind 4, a multipart part in kind 5, and patient parameters in kinds 6 and 7
     * and the default.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.ampPlayerId) {
            case 4:
                List list = (List) this.target;
                return ((ChatService) obj).getStatusOnline(list);
            case 5:
                MultipartBody.Part part = (MultipartBody.Part) this.target;
                return ((FileService) obj).uploadFile(part);
            case 6:
                DangKyTiemVaccineParam dangKyTiemVaccineParam = (DangKyTiemVaccineParam) this.target;
                return ((PatientService) obj).datLichTiem(dangKyTiemVaccineParam);
            case 7:
                DangKyKhamOfflineParam dangKyKhamOfflineParam = (DangKyKhamOfflineParam) this.target;
                return ((PatientService) obj).dangKyKhamOffline(dangKyKhamOfflineParam);
            // Every other kind, e.g. 8, takes this branch and expects a CapNhatTTLienLacParam
            // target with a PatientService argument.
            default:
                CapNhatTTLienLacParam capNhatTTLienLacParam = (CapNhatTTLienLacParam) this.target;
                return ((PatientService) obj).capNhatTTLienLac(capNhatTTLienLacParam);
        }
    }

    /**
     * Runs when a dialog's confirm button is pressed; the target is the screen or helper that
     * showed the dialog.
     */
    @Override
    public final void onConfirm() {
        switch (this.ampPlayerId) {
            case 9: {
                BaseActivity baseActivity = (BaseActivity) this.target;
                int i = BaseActivity.DEFAULT_CODE;
                baseActivity.getClass();
                Intent intent = new Intent(baseActivity, DangNhapActivity_.class);
                // Opens the login activity for a result with request code 10002, so its outcome
                // returns to this activity under that code.
                ActivityLauncher.Starter.startActivityForResult(baseActivity, intent, 10002, null);
                return;
            }
            case 10:
                // No caller builds kind 10 any more (its screen is not in the tree); the confirm
                // closes the activity it was shown on.
                ((android.app.Activity) this.target).finish();
                return;
            case 15: {
                OtpCountDownTimer otpCountDownTimer = (OtpCountDownTimer) this.target;
                // Puts the countdown display into its finished state: the resend view is shown and
                // the timer text reads zero; each view is null-checked first.
                View resendView = otpCountDownTimer.owner.resendLayout;
                if (resendView != null) {
                    resendView.setVisibility(View.VISIBLE);
                }
                TextView textView = otpCountDownTimer.owner.timerText;
                if (textView != null) {
                    textView.setText("Còn 00 phút 00 giây");
                }
                return;
            }
            case 17: {
                LoginScreen loginScreen = (LoginScreen) this.target;
                int i = LoginScreen.DEFAULT_CODE;
                loginScreen.getClass();
                // The remembered account is read before the stored biometric password is
                // overwritten with an empty string; both inputs are then refilled from prefs, so
                // the password field ends up empty.
                String account = (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac");
                PrefsManager.getInstance().put("", "ncovi_doctor_remember_password_sinh_trac");
                loginScreen.accountInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac"));
                loginScreen.passwordInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password_sinh_trac"));
                // The account is saved with an empty password and the biometric flag is turned
                // off, so the next sign-in goes through the normal form.
                AccountManager.getInstance().saveCredentials(account, "");
                PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_sinh_trac_hoc");
                // Swaps the layouts: the normal login layout and prompt text are shown, and the
                // biometric layout and fingerprint icon are hidden.
                loginScreen.biometricPromptText.setVisibility(View.VISIBLE);
                loginScreen.fingerprintIcon.setVisibility(View.GONE);
                loginScreen.normalLoginLayout.setVisibility(View.VISIBLE);
                loginScreen.biometricLoginLayout.setVisibility(View.GONE);
                return;
            }
            case 21: {
                AlnoMexFragment hospitalListBaseFragment = (AlnoMexFragment) this.target;
                int i6 = AlnoMexFragment.DEFAULT_CODE;
                hospitalListBaseFragment.finishWithResult();
                return;
            }
            case 26: {
                AppointmentFormFragment examStepFragment = (AppointmentFormFragment) this.target;
                // Navigation happens only when the host activity is an ExamRegistrationActivity; a
                // detached fragment has a null activity, fails the instanceof test and does
                // nothing.
                if (examStepFragment.getActivity() instanceof ExamRegistrationActivity) {
                    ((ExamRegistrationActivity) examStepFragment.getActivity()).navigateToStep(8, true, false, examStepFragment.registrationParam);
                }
                return;
            }
            default: {
                // Closes the host activity with result code 0 (RESULT_CANCELED) and an
                // ACTIVITY_ACTION_CLOSE extra set to true, so the launching screen receives that
                // flag along with the cancel code.
                BaseFragment patientInfoFragment = (PatientInfoBaseFragment) this.target;
                int i8 = PatientInfoBaseFragment.DEFAULT_POSITION;
                patientInfoFragment.getClass();
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                patientInfoFragment.activity.setResult(0, intent);
                patientInfoFragment.activity.finish();
                return;
            }
        }
    }

    /**
     * Swipe-to-refresh calls the target fragment presenter's showLoading whatever the kind.
     */
    @Override
    public final void onRefresh() {
        TransactionHistoryBaseFragment transactionHistoryBaseFragment = (TransactionHistoryBaseFragment) this.target;
        transactionHistoryBaseFragment.presenter.showLoading();
    }

    /**
     * Notifies the given listener of the loading flag currently held in the target PlayerState;
     * the kind plays no part.
     */
    @Override
    public final void invoke(Object obj) {
        PlayerState playerState = (PlayerState) this.target;
        PlayerEvents.Listener listener = (PlayerEvents.Listener) obj;
        boolean isLoading = playerState.isLoading;
        listener.getClass();
        listener.onLoadingChanged(playerState.isLoading);
    }

    // Writes the report as a JSON array of [id, {timestamp, type, id, members...}] pairs.
    @Override
    public final void onStatsDelivered(RTCStatsReport rTCStatsReport) {
        // The target must be the Promise that receives the JSON text; it is resolved once, after
        // the whole report has been written.
        Promise promise = (Promise) this.target;
        String tag = RtcModule.TAG;
        int initMarker = StatsJsonWriter.INIT_MARKER;
        StringBuilder builder = new StringBuilder("[");
        Map<String, RTCStats> statsMap = rTCStatsReport.getStatsMap();
        // isFirst suppresses the comma before the first entry only; e.g. three stats produce
        // [a],[b],[c] inside the outer brackets.
        int isFirst = 1;
        for (String statsId : rTCStatsReport.getStatsMap().keySet()) {
            if (isFirst != 0) {
                isFirst = 0;
            } else {
                builder.append(",");
            }
            builder.append("[\"");
            builder.append(statsId);
            builder.append("\",{");
            RTCStats stats = statsMap.get(statsId);
            builder.append("\"timestamp\":");
            // Timestamps arrive in microseconds and are written in milliseconds as a double; e.g.
            // 1500000 becomes 1500.0.
            builder.append(stats.getTimestampUs() / 1000.0);
            builder.append(",\"type\":\"");
            builder.append(stats.getType());
            builder.append("\",\"id\":\"");
            builder.append(stats.getId());
            builder.append("\"");
            for (Map.Entry<String, Object> entry : stats.getMembers().entrySet()) {
                builder.append(",");
                builder.append("\"");
                builder.append(entry.getKey());
                builder.append("\":");
                // Each member value is written by StatsJsonWriter.appendValue, which chooses how
                // that value is encoded.
                StatsJsonWriter.appendValue(builder, entry.getValue());
            }
            builder.append("}]");
        }
        // An empty report resolves with "[]".
        promise.resolve(builder.append("]").toString());
    }

    /**
     * Both fields are fixed at construction, so the caller must pair the kind with a target of the
     * type that the kind's branch casts to.
     */
    public ActionDispatcher(Object obj, int i) {
        this.ampPlayerId = i;
        this.target = obj;
    }
}
