/*
 * One class serves as date listener, consumer, function and confirm callback for many screens, and
 * each branch casts target to the type its kind implies. onConfirm, accept and apply each read
 * kind on their own. onConfirm handles 8, 12, 16, 17 and 21. accept handles 1, 2, 9 to 11, 13 to
 * 15, 18 to 20 and 22 to 27. apply handles 3 to 6. Each method's default branch takes every other
 * value, so a kind used with the wrong method lands in that default and throws ClassCastException
 * unless target happens to fit. Many accept branches check that the screen is still shown before
 * touching it.
 */
package app.callback2;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.data.model.call.ThongTinCuocGoiParam;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;
import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import accountlink.AccountLinkPresenterImpl;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.booking.RegistrationActivity;
import app.booking.RegistrationFragmentView;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.ResultDispatcher;
import app.callbacks3.TaskDispatcher;
import app.chat.ChatDataCallback;
import app.chat.ChatActivity;
import app.chat.ApiService;
import app.clinic.services.DiagnosticsView;
import app.contactinfo.ContactInfoFormFragment;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.DialogUtils;
import app.incomingcall.CallPresenterImpl;
import app.incomingcall.CallStateListener;
import app.incomingcall.CallView;
import app.incomingcall.IncomingCallActivity;
import app.kyc.registry.ProviderRegistry;
import app.listeners.NotificationRedirectActivity;
import app.login.LoginPresenter;
import app.login.LoginScreen;
import app.login2.SendCookieResponse;
import app.lottie.StringBuilderFactory;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.galbemex.GpsSettingsActivity;
import app.ralvaza.core.TokenManager;
import app.patientinfo.EkycActivity;
import app.home.HomeFragment;
import app.home.PatientPresenter;
import app.home.PatientView;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.danhmuc.DanhMucActivity;
import app.danhmuc.DanhMucPresenterImpl;
import app.danhmuc.DanhMucView;
import app.dialog.ProfilePresenter;
import app.alnomex.AddHoSoActivity;
import app.alnomex.AddHoSoView;
import app.alnomex.PatientProfileFragment;
import app.appointment.AppointmentListFragment;
import app.appointment.AppointmentPresenter;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.advisory.AdvisoryPresenter;
import app.advisory.ResultListFragment;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import exam.registration.ExamRegistrationPresenter;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import widget.CalendarViewWidget;
import app.session.ApiSession;
import reactive.ApiSingle;
import schedulers.UiSchedulers;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;

// Shared callback whose behaviour is selected by kind.
public final class CallbackDispatcher implements CalendarViewWidget.OnDateSelectedListener, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback {
    /**
     * Selects the branch; the same number means different things in onConfirm, accept and apply.
     */
    public final int kind;
    /**
     * The object each branch acts on; its required type depends on kind and on which method is
     * called.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and only checks that the argument is a non-null AnalyticsListener, throwing
     * otherwise.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 8:
                BluetoothDeviceActivity.openAppSettings((BluetoothDeviceActivity) this.target);
                return;
            case 12: {
                EkycActivity ekycActivity = (EkycActivity) this.target;
                // The flag is cleared before requestPermissions runs, so that call sees false.
                ekycActivity.isFirstPermissionRequest = false;
                ekycActivity.requestPermissions();
                return;
            }
            case 16: {
                GpsSettingsActivity activity = (GpsSettingsActivity) this.target;
                // Opens this app's page in system settings; the package: URI is built from the
                // activity's own package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
            case 17:
                ((HomeFragment) this.target).presenter.acceptTerms();
                return;
            case 21: {
                Fragment fragment = (PatientProfileFragment) this.target;
                // getActivity() returns null when the fragment is not attached, and then finish is
                // skipped.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            default: {
                // Every kind not listed above lands here, so target must be a
                // ContactInfoFormFragment.
                BaseFragment fragment = (ContactInfoFormFragment) this.target;
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                // The caller receives ACTIVITY_ACTION_CLOSE set to true with it.
                fragment.hostActivity.setResult(Activity.RESULT_OK, intent);
                fragment.hostActivity.finish();
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                // Errors from the account-link request go straight to the presenter's static
                // handler.
                AccountLinkPresenterImpl.onError((AccountLinkPresenterImpl) this.target, (Throwable) obj);
                return;
            case 2: {
                app.login2.LoginPresenter loginPresenter = (app.login2.LoginPresenter) this.target;
                SendCookieResponse sendCookieResponse = (SendCookieResponse) obj;
                ((DorriNexLoginWebFragment) loginPresenter.view).getClass();
                if (sendCookieResponse != null) {
                    ((DorriNexLoginWebFragment) loginPresenter.view).listener.onLoginComplete();
                }
                return;
            }
            case 9: {
                ApiService chatHostView = (ApiService) this.target;
                List list = (List) obj;
                // target must be a ChatActivity as well as an ApiService. Every fragment that
                // implements ChatDataCallback receives the same channel list.
                Iterator iterator = StringBuilderFactory.fragmentsOf((ChatActivity) chatHostView);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ChatDataCallback) {
                        ((ChatDataCallback) fragment).onChannelsLoaded(list);
                    }
                }
                return;
            }
            case 10: {
                CallPresenterImpl callPresenterImpl = (CallPresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                callPresenterImpl.view.getClass();
                CallView callView = callPresenterImpl.view;
                // The payload must be a ThongTinCuocGoiParam, or the cast throws before any
                // fragment is told. Each CallStateListener fragment then hears that the call was
                // cancelled.
                ThongTinCuocGoiParam thongTinCuocGoiParam = (ThongTinCuocGoiParam) baseResponse.getObject();
                for (Fragment fragment : ((IncomingCallActivity) callView).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CallStateListener) {
                        ((CallStateListener) fragment).onCallCanceled();
                    }
                }
                return;
            }
            case 11: {
                NotificationRedirectActivity splashActivity = (NotificationRedirectActivity) this.target;
                Throwable throwable = (Throwable) obj;
                splashActivity.getClass();
                // On failure the loader is set to state 2, the session is cleared and launchTarget
                // runs, in that order, so the launch happens after clearSession.
                throwable.printStackTrace();
                splashActivity.setLoaderState(2, (android.view.View) null);
                AccountManager.getInstance().clearSession();
                splashActivity.launchTarget();
                return;
            }
            case 13: {
                ServiceDetailPresenter serviceDetailPresenter = (ServiceDetailPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                if (((ServiceDetailActivity) serviceDetailPresenter.view).started) {
                    ArrayList arrayList = new ArrayList<>();
                    // A null response, payload or data list becomes an empty list, so
                    // DiagnosticsView fragments are still called. For example, a ListResponse with
                    // null data yields showFileNames on an empty list.
                    if (!(baseResponse == null || baseResponse.getObject() == null || ((ListResponse) baseResponse.getObject()).getData() == null)) {
                        arrayList = ((ListResponse) baseResponse.getObject()).getData();
                    }
                    for (Fragment fragment : ((ServiceDetailActivity) serviceDetailPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof DiagnosticsView) {
                            ((DiagnosticsView) fragment).showFileNames(arrayList);
                        }
                    }
                    return;
                }
                return;
            }
            case 14: {
                RegistrationPresenterImpl registrationPresenterImpl = (RegistrationPresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                registrationPresenterImpl.view.getClass();
                // isStarted is a static flag on RegistrationActivity and is not a check on this
                // view instance. The response and its ListResponse payload must be non-null here.
                if (RegistrationActivity.isStarted) {
                    RegistrationView registrationView = registrationPresenterImpl.view;
                    ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
                    for (Fragment fragment : ((RegistrationActivity) registrationView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegistrationFragmentView) {
                            ((RegistrationFragmentView) fragment).showExamTypes(data);
                        }
                    }
                    return;
                }
                return;
            }
            case 15: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Token token = (Token) obj;
                if (((LoginScreen) loginPresenter.view).isAdded()) {
                    // A token limited to the HSSK working session skips the account fetch and goes
                    // to auto-login instead.
                    if (!token.isOnlyHSSKWorkingSession()) {
                        // ApiSession is reset and earlier subscriptions are disposed before the
                        // account is fetched again.
                        ApiSession.reset();
                        loginPresenter.disposables.clear();
                        // The fetch runs on the registry scheduler and delivers on the main
                        // thread. It is wrapped with TaskDispatcher 20, and its observer gets
                        // ResultDispatcher 21 bound to this presenter and FactoryDispatcher 22.
                        ApiObservable observable = AccountManager.getInstance().fetchAccount().runOn(ProviderRegistry.registry).deliverOn(UiSchedulers.mainThread());
                        ApiSingle single = new MappedObservable<>(observable, new TaskDispatcher(20));
                        CallbackSingleObserver observer = new CallbackSingleObserver<>(new ResultDispatcher(loginPresenter, 21), new FactoryDispatcher(22));
                        single.subscribe(observer);
                        // Adding the observer to disposables lets a later clear() cancel it, as
                        // the top of this branch does on the next token.
                        loginPresenter.disposables.add(observer);
                        return;
                    }
                    ((LoginScreen) loginPresenter.view).attemptAutoLogin();
                    return;
                }
                return;
            }
            case 18: {
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                Throwable throwable = (Throwable) obj;
                PatientView patientView = patientPresenter.view;
                // The throwable goes through ApiErrorMapper.map, and the progress indicator is
                // hidden whatever the error.
                ApiErrorMapper.map(throwable);
                patientView.hideProgress();
                return;
            }
            case 19: {
                DanhMucPresenterImpl danhMucPresenterImpl = (DanhMucPresenterImpl) this.target;
                Throwable throwable = (Throwable) obj;
                DanhMucView danhMucView = danhMucPresenterImpl.view;
                // The error is reduced to a Constants.NetworkError and handed to the
                // DanhMucActivity.
                Constants.NetworkError networkError = ApiErrorMapper.map(throwable);
                ((DanhMucActivity) danhMucView).notifyNetworkError(networkError);
                return;
            }
            case 20: {
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Loading is hidden only while the view is active.
                if (profilePresenter.view.isActive()) {
                    profilePresenter.view.hideLoading();
                    return;
                }
                return;
            }
            case 22: {
                app.alnomex.PatientPresenter addHoSoPresenter = (app.alnomex.PatientPresenter) this.target;
                Throwable throwable = (Throwable) obj;
                addHoSoPresenter.getClass();
                throwable.printStackTrace();
                ((AddHoSoActivity) addHoSoPresenter.view).getClass();
                // isActive is a static flag of AddHoSoActivity, so the check covers any instance.
                // The stack trace is printed either way.
                if (AddHoSoActivity.isActive) {
                    ((AddHoSoActivity) addHoSoPresenter.view).dispatchNetworkError(ApiErrors.getNetworkError(throwable));
                    return;
                }
                return;
            }
            case 23: {
                // target can be any Fragment. The session is cleared before the login activity is
                // started for result with request code 10002.
                Fragment fragment = (Fragment) this.target;
                ((Throwable) obj).printStackTrace();
                AccountManager.getInstance().clearSession();
                fragment.startActivityForResult(new Intent(fragment.getActivity(), DangNhapActivity_.class), 10002);
                return;
            }
            case 24: {
                AppointmentPresenter appointmentPresenter = (AppointmentPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Everything below runs only while the list fragment is attached.
                if (((AppointmentListFragment) appointmentPresenter.view).isAdded()) {
                    AppointmentListFragment appointmentListFragment = (AppointmentListFragment) appointmentPresenter.view;
                    appointmentListFragment.setLoaderState2(1, appointmentListFragment.listView);
                    // Toast duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(appointmentListFragment.context, "Hủy lịch hẹn thành công", 1).show();
                    Dialog dialog = appointmentListFragment.cancelDialog;
                    // The cancel dialog may be null or already closed, so dismiss is called only
                    // while it is showing.
                    if (dialog != null && dialog.isShowing()) {
                        appointmentListFragment.cancelDialog.dismiss();
                    }
                    // After showErrorMessage("1"), the list is put back into its loading state
                    // with the loading-data string resource.
                    appointmentListFragment.presenter.showErrorMessage("1");
                    appointmentListFragment.showLoader2(appointmentListFragment.listView, appointmentListFragment.getResources().getString(R.string.dang_tai_du_lieu));
                    return;
                }
                return;
            }
            case 25: {
                ReminderListPresenter reminderListPresenter = (ReminderListPresenter) this.target;
                Throwable throwable = (Throwable) obj;
                reminderListPresenter.getClass();
                throwable.printStackTrace();
                ((ReminderHostActivity) reminderListPresenter.view).getClass();
                // isInForeground is static on ReminderHostActivity; when it is false the error is
                // only printed.
                if (ReminderHostActivity.isInForeground) {
                    ((ReminderHostActivity) reminderListPresenter.view).showNetworkError(ApiErrors.getNetworkError(throwable));
                    return;
                }
                return;
            }
            case 26: {
                AdvisoryPresenter advisoryPresenter = (AdvisoryPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((ResultListFragment) advisoryPresenter.view).setRefreshing(false);
                ResultListFragment resultListFragment = (ResultListFragment) advisoryPresenter.view;
                DialogUtils.showNoticeDialogNonCancelable(resultListFragment.context, resultListFragment.getResources().getString(R.string.gui_danhgia_thanhcong), resultListFragment.getResources().getString(R.string.camon_da_danhgia), resultListFragment.getResources().getString(R.string.dong), new ActionDispatcher2(resultListFragment, 23));
                return;
            }
            case 27: {
                ExamRegistrationPresenter examRegistrationPresenter = (ExamRegistrationPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Clinics come from the ListResponse payload and are shown only while the view is
                // active.
                if (examRegistrationPresenter.view.isActive()) {
                    examRegistrationPresenter.view.showClinics(((ListResponse) baseResponse.getObject()).getData());
                    return;
                }
                return;
            }
            default: {
                // Every unlisted kind lands here, so target must be an InsurancePresenterImpl. The
                // card URL is stored on the presenter only while the fragment is attached.
                InsurancePresenterImpl insurancePresenterImpl = (InsurancePresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                if (((InsuranceCardFragment) insurancePresenterImpl.view).isAdded()) {
                    insurancePresenterImpl.imageUrl = ((UrlFileResponse) baseResponse.getObject()).getUrl();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Works as a mapper: the argument is the service and target is the request data. Kinds 4 to 6
     * and the default call a service method with target and return that call's result.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3: {
                AuthManager authManager = (AuthManager) this.target;
                Token token = (Token) obj;
                authManager.store.getClass();
                // saveToken replaces the old tokens with the new one; the getClass() calls throw
                // if store is null.
                authManager.store.getClass();
                TokenManager.saveToken(token);
                // Returns the same token wrapped in ApiSingle.of, so the chain carries it on after
                // it has been saved.
                return ApiSingle.of(token);
            }
            case 4:
                // Here the argument is a DoctorService and target is the DeviceInfo to register.
                return ((DoctorService) obj).registerDevice((DeviceInfo) this.target);
            case 5:
                return ((PatientService) obj).addPatient((AddPatientParam) this.target);
            case 6:
                return ((PatientService) obj).getThongTinCuocGoi((String) this.target);
            // Any kind other than 3 to 6 lands here, so target must be a LichSuChiaSe and the
            // argument a QLHKService.
            default:
                return ((QLHKService) obj).chiaSeLichSu((LichSuChiaSe) this.target);
        }
    }
}
