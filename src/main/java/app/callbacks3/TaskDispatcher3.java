/*
 * Bundles many small callbacks into one class, each chosen by the int tag and acting on a target
 * object that the branch casts to the presenter, fragment or request data it needs. apply chains
 * service calls, passing target as the request body, or stores the account from a response. accept
 * handles the success or error results of such calls. Before touching a view it checks that the
 * view is still added, in the foreground or started, so late results do not reach a gone screen.
 * onConfirm and onClicked react to dialog buttons and swipe buttons, and run refreshes the session
 * before uploading attachments. Tag and target are set together and never change, so a mismatched
 * pair fails at the cast.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.model.call.EKYCInfo;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.EKYCService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import com.briveren.it3.ralvaza.ui.main.dangky.DangKyActivity_;

import java.util.ArrayList;

import app.data.calls.AccountManager;
import app.patient.advisory.HistoryAdvisoryInfoFragment;
import app.patient.advisory.HistoryAdvisoryPresenterImpl;
import app.patient.advisory.HistoryAdvisoryView;
import app.appointment.AppointmentListFragment;
import app.base.BaseFragment;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import app.dispatch2.AddDocumentFragment;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.home.PatientPresenter;
import app.incomingcall.CallPresenterImpl;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import insurance.InsuranceView;
import json.JsonMapper;
import loading.SourceFactory;
import app.login.LoginScreen;
import app.drm.SessionFactory;
import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import app.otp2.OtpView;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;
import reactive.ApiSingle;
import app.clinic.PatientRecordPresenter;
import app.appointment2.AppointmentRegisterFragment;
import app.reminder.DeleteReminderCallback;
import app.reminder.ReminderListFragment;
import app.reminder.ReminderListFragment.ReminderSwipeListener;
import app.session.ApiSession;
import app.ralvaza.core.AccountStore;
import app.dialog.ProfilePresenter;
import app.ui2.SwipeActionCallback;
import app.terms.TermsFragmentBase;
import app.terms.TermsPresenterImpl;
import app.terms.TermsView;
import widget.CalendarViewWidget;
import app.dorrinex.login2.AccountPresenterImpl;
import app.dorrinex.login2.AccountView;
import app.dorrinex.login2.UserInfoResponse;
import dorrinex.AttributesPresenterImpl;
import dorrinex.AttributesView;
import app.login2.IntentEvent;
import app.login2.LoginPresenter;
import app.resource.StringResources;
import app.resource.DorriNexApp;

public final class TaskDispatcher3 implements CalendarViewWidget.OnDateSelectedListener, SessionFactory, SourceFactory.Provider, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener, SwipeActionCallback.SwipeButtonListener, ThrowingRunnable {
    public final int tag;
    /**
     * Each branch casts this to its own type, for example a presenter in accept or a request
     * parameter in apply. Nothing checks the type before the cast.
     */
    public final Object target;

    public TaskDispatcher3(Object target, int tag) {

        this.tag = tag;
        this.target = target;
    }


    @Override
    public com.google.android.exoplayer2.drm.f_2 createSession(MediaEntry mediaEntry) {
        // The target itself is returned as the DRM session, cast to that type.
        return (com.google.android.exoplayer2.drm.f_2) target;
    }

    /**
     * Pull-to-refresh reloads the list through the presenter, so the target must be an
     * AppointmentListFragment.
     */
    @Override
    public void onRefresh() {
        ((AppointmentListFragment) target).presenter.start();
    }

    @Override
    public Object apply(Object in) {
        // For tags 9 through 11 and the default, the input is the service and target is the
        // request body. The value returned is whatever the service call returns, which the caller
        // chains next.
        switch (tag) {
            case 8: {
                BaseResponse baseResponse = (BaseResponse) in;
                // saveAccount replaces the stored accounts, so only the account from this
                // response stays stored. The response is then wrapped so the chain continues
                // with it unchanged.
                AccountStore.saveAccount((Account) baseResponse.getObject());
                return ApiSingle.just(baseResponse);
            }
            case 9:
                return ((ChatService) in).sentMessage((Posts) target);
            case 10:
                return ((EKYCService) in).xacThucCCCD((EKYCInfo) target);
            case 11:
                return ((PatientService) in).khoiTaoVNPTPayAnDanh((VNPTPayParam) target);
            // Any tag other than 8 to 11 lands here, so target must be a YeuCauHoTroParam and the
            // input a QLHKService.
            default:
                return ((QLHKService) in).guiYeuCau((YeuCauHoTroParam) target);
        }
    }

    @Override
    public void accept(Object o) {
        // The input is a Throwable in the error branches and a response object in the success
        // branches. Each branch casts target to the presenter that the tag implies.
        switch (tag) {
            case 4:
                AccountPresenterImpl accountPresenterImpl = (AccountPresenterImpl) target;
                Throwable throwable = (Throwable) o;
                AccountView accountView = accountPresenterImpl.view;
                throwable.getMessage();
                DorriNexAccountFragment dorriNexAccountFragment = (DorriNexAccountFragment) accountView;
                // The duration -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays on
                // screen until it is dismissed or replaced.
                Snackbar.make(
                        dorriNexAccountFragment.llAccoutAuthenFragment
                        , StringResources.dorrinex_str_error_connect_server, -2).show();
                return;
            case 5:
                // Error handling for this login presenter is delegated entirely to its static
                // handler.
                app.login2.LoginPresenter.handleError((app.login2.LoginPresenter) target, (Throwable) o);
                return;
            case 6: {
                AttributesPresenterImpl attributesPresenter = (AttributesPresenterImpl) target;
                Throwable attributesError = (Throwable) o;
                // The full stack trace is logged under a fixed tag before the snackbar shows the
                // same connection error as tag 4.
                Log.e("onGetAttributesFailure", Log.getStackTraceString(attributesError));
                AttributesView attributesView = attributesPresenter.view;
                attributesError.getMessage();
                Snackbar.make(((DorriNexInforIndentifiFragment) attributesView).moviesListing,
                        StringResources.dorrinex_str_error_connect_server, -2).show();
                return;
            }
            case 7: {
                LoginPresenter loginWebPresenter = (LoginPresenter) target;
                UserInfoResponse userInfo = (UserInfoResponse) o;
                DorriNexLoginWebFragment loginFragment = (DorriNexLoginWebFragment) loginWebPresenter.view;
                // If serialization throws, the stack trace is printed and userInfoJson keeps its
                // previous value, which the later onTokenReceived call would then pass on.
                try {
                    JsonMapper.Builder builder = new JsonMapper.Builder();
                    loginFragment.userInfoJson = new JsonMapper(builder).adapterFor(UserInfoResponse.class).toJson(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DorriNexApp application = (DorriNexApp) loginFragment.getActivity().getApplication();
                // The pending login on the application is cleared before any destination is
                // chosen, whichever of the four outcomes follows.
                application.pendingLogin = null;
                IntentEvent options = loginFragment.spConfig;
                // Destinations are tried in order: a non-empty mapping account, then a non-empty
                // authentication method, then a profile or cookie request, which only closes.
                // Otherwise success is reported with the JSON. Null options always ends in
                // onTokenReceived.
                if (options != null && !options.mappingAccount.isEmpty()) {
                    loginFragment.listener.onLoginComplete();
                } else {
                    IntentEvent options1 = loginFragment.spConfig;
                    if (options1 != null && !options1.authenMethod.isEmpty()) {
                        loginFragment.listener.onRetryRequested();
                    } else {
                        IntentEvent options2 = loginFragment.spConfig;
                        if (options2 != null && (options2.gotoUserProfile || options2.getCookieOtp)) {
                            loginFragment.getActivity().finish();
                        } else {
                            loginFragment.listener.onTokenReceived(application.tokenResponse, loginFragment.userInfoJson);
                        }
                    }
                }
                return;
            }
            case 14: {
                CallPresenterImpl callPresenter = (CallPresenterImpl) target;
                BaseResponse callResponse = (BaseResponse) o;
                // The CallingSession from the response goes to the presenter with an empty string
                // as the second argument.
                callPresenter.notifyCallAccepted((CallingSession) callResponse.getObject(), "");
                return;
            }
            case 15: {
                InsurancePresenterImpl insurancePresenter = (InsurancePresenterImpl) target;
                Throwable insuranceError = (Throwable) o;
                insuranceError.printStackTrace();
                // When the fragment is no longer added, the error is only printed and the view is
                // not updated.
                if (((InsuranceCardFragment) insurancePresenter.view).isAdded()) {
                    InsuranceView insuranceView = insurancePresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(insuranceError);
                    ((InsuranceCardFragment) insuranceView).handleNetworkError2(networkError, false);
                }
                return;
            }
            case 16: {
                OtpPresenterImpl otpPresenter = (OtpPresenterImpl) target;
                Throwable otpError = (Throwable) o;
                otpError.printStackTrace();
                // A static flag on the activity stands in for the view's lifecycle, so the error
                // is dropped while the OTP screen is not in the foreground.
                if (OtpActivity.isForeground) {
                    OtpView otpView = otpPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(otpError);
                    ((OtpActivity) otpView).showNetworkError(networkError);
                }
                return;
            }
            case 18: {
                app.login.LoginPresenter loginPresenter = (app.login.LoginPresenter) target;
                if (((LoginScreen) loginPresenter.view).isAdded()) {
                    // The account is marked as linked and saved through the manager before the
                    // screen is told. The screen is told only while the fragment is added, so a
                    // detached screen also skips the account update.
                    Account account = AccountManager.getInstance().getAccount();
                    account.setDangNhapDorriNex(true);
                    AccountManager.getInstance().updateAccount(account);
                    ((LoginScreen) loginPresenter.view).onDorriNexLinked();
                }
                return;
            }
            case 30: {
                // The OTP for the new phone number was sent: the OTP page follows.
                OtpPresenterImpl otpPresenter = (OtpPresenterImpl) target;
                if (OtpActivity.isForeground) {
                    OtpActivity otpActivity = (OtpActivity) otpPresenter.view;
                    otpActivity.showLoading(false);
                    otpActivity.showFragment(++otpActivity.fragmentIndex);
                }
                return;
            }
            case 19: {
                RegistrationPresenterImpl registrationPresenter = (RegistrationPresenterImpl) target;
                // The step advances only while the activity's static started flag is set;
                // otherwise the success result is ignored.
                if (RegistrationActivity.isStarted) {
                    ((RegistrationActivity) registrationPresenter.view).showLoading(false);
                    RegistrationActivity registrationActivity = (RegistrationActivity) registrationPresenter.view;
                    // The pre-increment advances currentTab on the activity and passes the new value.
                    // For example, tab 0 becomes 1 and goToStep(1) runs.
                    registrationActivity.goToStep(++registrationActivity.currentTab);
                }
                return;
            }
            case 20: {
                PatientPresenter patientPresenter = (PatientPresenter) target;
                Throwable patientError = (Throwable) o;
                patientError.printStackTrace();
                // A network failure is shown only when the view reports a linked account;
                // otherwise only the stack trace is printed.
                if (patientPresenter.view.isAccountLinked()) {
                    patientPresenter.view.showNetworkFailure(ApiErrors.getNetworkError(patientError));
                }
                return;
            }
            case 21: {
                ProfilePresenter supportRequestPresenter = (ProfilePresenter) target;
                // Success or failure alike only hides the loading indicator; the result object is
                // not read.
                supportRequestPresenter.view.hideLoading();
                return;
            }
            case 24: {
                PatientInfoPresenterImpl patientInfoPresenter = (PatientInfoPresenterImpl) target;
                Throwable patientInfoError = (Throwable) o;
                patientInfoError.printStackTrace();
                if (((PatientInfoBaseFragment) patientInfoPresenter.view).isAdded()) {
                    PatientInfoView patientInfoView = patientInfoPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(patientInfoError);
                    PatientInfoBaseFragment patientInfoFragment = (PatientInfoBaseFragment) patientInfoView;
                    // The view state becomes 2, with no view to re-enable, as in the terms branch
                    // below.
                    patientInfoFragment.setLoaderState2(2, null);
                    patientInfoFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            case 26: {
                TermsPresenterImpl termsPresenter = (TermsPresenterImpl) target;
                Throwable termsError = (Throwable) o;
                termsError.printStackTrace();
                if (((TermsFragmentBase) termsPresenter.view).isAdded()) {
                    ((TermsFragmentBase) termsPresenter.view).showLoading(false);
                    app.terms.TermsPresenter termsView = termsPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(termsError);
                    BaseFragment termsFragment = (TermsFragmentBase) termsView;
                    termsFragment.setLoaderState2(2, null);
                    termsFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            // Every tag not listed above lands here and treats target as the patient-info presenter (birth places).
            // Null or empty data leaves the current province list and selection unchanged.
            default: {
                PatientInfoPresenterImpl advisoryPresenter = (PatientInfoPresenterImpl) target;
                BaseResponse response = (BaseResponse) o;
                if (((PatientInfoBaseFragment) advisoryPresenter.view).isAdded()) {
                    PatientInfoView advisoryView = advisoryPresenter.view;
                    // The response object must be a ListResponse, since the cast happens before
                    // the null and size check.
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    PatientInfoBaseFragment advisoryFragment = (PatientInfoBaseFragment) advisoryView;
                    if (data != null && data.size() > 0) {
                        ArrayList<Catalog> list = new ArrayList<>();
                        // Each province becomes a Catalog carrying its id and name, in the same
                        // order. For example, three provinces produce three catalogs, and index 0
                        // is the first province.
                        for (Province province : (ArrayList<Province>) data) {
                            Catalog catalog = new Catalog();
                            catalog.setId(province.getTinhThanhId());
                            catalog.setName(province.getTenTinh());
                            list.add(catalog);
                        }
                        // Both the item list and the adapter are cleared before refilling, so
                        // earlier provinces do not remain alongside the new ones.
                        advisoryFragment.birthPlaceItems.clear();
                        advisoryFragment.birthPlaceAdapter.clear();
                        advisoryFragment.birthPlaceItems.addAll(list);
                        advisoryFragment.birthPlaceAdapter.notifyDataSetChanged();
                        advisoryFragment.birthPlaceSpinner.setItem(list);
                        // The saved birth place is selected when it is neither null nor empty;
                        // otherwise the spinner falls back to the first entry.
                        if (!FormatUtils.isNullOrEmpty(advisoryFragment.mNoiKhaiSinh)) {
                            advisoryFragment.selectSpinnerItem(advisoryFragment.birthPlaceSpinner, advisoryFragment.mNoiKhaiSinh);
                        } else {
                            advisoryFragment.birthPlaceSpinner.setSelection(0);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onClicked(int i) {
        // The loop finds the reminder at the swiped position i and takes its id. If the list is
        // null or i is out of range, scheduleId stays 0. For example, with three reminders and i =
        // 1 it takes the second reminder's id, and with i = 5 it stays 0.
        ReminderSwipeListener reminderSwipeListener = (ReminderSwipeListener) target;
        int scheduleId = 0;
        if (reminderSwipeListener.fragment.presenter.getReminderList() != null) {
            for (int j = 0; j < reminderSwipeListener.fragment.presenter.getReminderList().size(); j++) {
                if (j == i) {
                    scheduleId = reminderSwipeListener.fragment.presenter.getReminderList().get(j).getId();
                }
            }
        }
        ReminderListFragment reminderListFragment = reminderSwipeListener.fragment;
        // The dialog cannot be cancelled, and null is passed for the cancel button's callback.
        DialogUtils.showConfirmDialogNonCancelable(reminderListFragment.context,
                "Thông báo",
                "Bạn chắc chắn muốn xóa lịch nhắc dùng thuốc đã chọn?",
                reminderListFragment.getString(
                        com.briveren.it3.ralvaza.R.string.bo_qua),
                null,
                reminderSwipeListener.fragment.getString(com.briveren.it3.ralvaza.R.string.dongy),
                new DeleteReminderCallback(
                        reminderSwipeListener.fragment,
                        i,
                        scheduleId));
    }

    @Override
    public void onConfirm() {
        // Each tag reacts to a different dialog's confirm button, casting target to the fragment
        // or screen that showed the dialog.
        switch (tag) {
            case 13:
                BaseFragment fragment1 = (BaseFragment) target;
                int i = BaseFragment.defaultCode8;
                int initial = DangKyActivity_.initialValue;
                FragmentActivity activity = fragment1.getActivity();
                Intent intent = new Intent(activity, DangKyActivity_.class);
                // The registration activity starts for a result with request code 10001, which the
                // fragment receives in its result callback.
                fragment1.startActivityForResult(intent, 10001);
                return;
            case 17:
                LoginScreen loginScreen = (LoginScreen) target;
                int i1 = LoginScreen.REQUEST_NONE;
                // The remembered account is read before the password key is emptied. The input
                // fields then show that account and an empty password, and saveCredentials stores
                // the account with an empty password.
                String account = (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac");
                PrefsManager.getInstance().put("", "ncovi_doctor_remember_password_sinh_trac");
                loginScreen.accountInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac"));
                loginScreen.passwordInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password_sinh_trac"));
                AccountManager.getInstance().saveCredentials(account, "");
                // The remaining preferences are reset: the user name and id list are emptied, the
                // first flag becomes false and the dialog flag true, under the keys as named.
                PrefsManager.getInstance().put("", "ncovi_doctor_user_name");
                PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_sinh_trac_hoc");
                PrefsManager.getInstance().put(Boolean.TRUE, "ncovi_doctor_bat_dialog_sinh_trac");
                PrefsManager.getInstance().put("", "ncovi_doctor_list_id_user_bat_sinh_trac");
                // The normal login layout shows and the biometric one is hidden.
                loginScreen.biometricPromptText.setVisibility(View.VISIBLE);
                loginScreen.fingerprintIcon.setVisibility(View.GONE);
                loginScreen.normalLoginLayout.setVisibility(View.VISIBLE);
                loginScreen.biometricLoginLayout.setVisibility(View.GONE);
                return;
            case 25:
                AppointmentRegisterFragment appointmentRegisterFragment = (AppointmentRegisterFragment) target;
                int i2 = AppointmentRegisterFragment.DEFAULT_STATE;
                Intent intent2 = new Intent();
                // RESULT_OK is sent with an empty intent before the activity finishes.
                appointmentRegisterFragment.activity.setResult(Activity.RESULT_OK, intent2);
                appointmentRegisterFragment.activity.finish();
                return;
            default:
                // The result intent carries ACTIVITY_ACTION_CLOSE set to true with RESULT_OK, so
                // the caller can tell this close apart from the empty-intent result of tag 25.
                AddDocumentFragment addDocumentFragment = (AddDocumentFragment) target;
                int i3 = AddDocumentFragment.DEFAULT_INDEX;
                Intent intent3 = new Intent();
                intent3.putExtra("ACTIVITY_ACTION_CLOSE", true);
                addDocumentFragment.activity.setResult(Activity.RESULT_OK, intent3);
                addDocumentFragment.activity.finish();
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Only tag 0 does anything: it hands the target player state's current playback error to
        // the listener. Every other tag returns without touching the listener.
        switch (this.tag) {
            case 0:
                ((PlayerEvents.Listener) obj).onPlayerErrorChanged(((PlayerState) this.target).playbackError);
                return;
            default:
                return;
        }
    }

    @Override
    public void run() {
        PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) this.target;
        // The refresh is requested only when the session state is not valid. uploadAttachments
        // then runs right after, whether or not a refresh was requested.
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
        patientRecordPresenter.uploadAttachments();
    }
}
