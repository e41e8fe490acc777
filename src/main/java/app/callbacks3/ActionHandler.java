/*
 * Routes many unrelated callbacks through one class: each instance holds a target object and an
 * integer kind. Most methods switch on kind to decide how to cast target and the argument, and
 * what to do with them. apply turns a service or token into an API call, onConfirm runs the action
 * after a confirmed dialog, accept updates presenters and their views with API results or errors,
 * and invoke forwards selection changes. updateFrameInterval recomputes frame timing from a
 * display, and onComplete registers the device once a push-token lookup finishes. If kind does not
 * match the real type of target, the cast fails with a ClassCastException.
 */
package app.callbacks3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.call.CallRequestBody;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.data.model.patient.CheckTheBHYTResponse;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.util.ArrayList;
import java.util.Objects;

import dorrinex.AttributesPresenterImpl;
import dorrinex.ErrorResponse2;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.login.LoginScreen;
import app.payment.history.PaymentDetailFragment;
import app.payment.history.AppointmentPresenterImpl;
import com.google.firebase.iid.InstanceIdResult;
import app.login2.LoginPresenter;
import app.home.HomeFragment;
import app.diagnosis.DiagnosticImageAdapter;
import app.diagnosis.ImagingDetailFragment;
import app.dialog.ProfilePresenter;
import widget.CalendarViewWidget;
import app.util.errors.ApiErrors;
import app.alnomex.AddHoSoActivity;
import app.alnomex.CatalogView;
import app.alnomex.CatalogView;
import app.alnomex.PatientPresenter;
import ld.FrameReleaseState;
import app.data.calls.AuthManager;
import app.appointment.AppointmentListFragment;
import app.appointment.AppointmentPresenter;
import app.appointment.AppointmentPresenterContract;
import app.dialog2.DeviceIdUtils;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ralvaza.core.TokenManager;
import reactive.ApiSingle;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.advisory.AdvisoryPresenter;
import app.advisory.ResultListFragment;
import exam.registration.ExamRegistrationPresenter;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import accountlink.AccountLinkDataInfo;
import accountlink.AccountLinkPresenterImpl;
import app.incomingcall.CallPresenterImpl;
import app.incomingcall.CallStateListener;
import app.incomingcall.CallView;
import app.incomingcall.IncomingCallActivity;
import app.listeners.MainActivity;
import v1.SelectionListener;
import app.callback.TokenCallback;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import insurance.InsuranceView;
import logging.AppLogger;
import app.callback2.DispatchCallback;
import app.callback2.ResultHolder;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.clinic.services.DiagnosticsView;
import app.dispatch2.EkycActivity;
import healthcheck.district.HealthCheckPresenter;
import healthcheck.district.HealthCheckViewHost;
import healthcheck.district.HospitalActivity;

public final class ActionHandler implements CalendarViewWidget.OnDateSelectedListener, FrameReleaseState.DisplayListener.FrameCallback, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, OnCompleteListener {
    /**
     * The object each callback acts on. Its expected type depends on kind and on the method
     * called: for example a FrameReleaseState in updateFrameInterval and a LoginScreen in
     * onComplete.
     */
    public final Object target;

    /**
     * Chooses the branch inside apply, onConfirm, invoke and accept. A kind with no case of its
     * own in a method falls into that method's default branch, so an unexpected value is not
     * rejected but treated as the default target type.
     */
    public final int kind;


    public ActionHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Derives the frame duration from the display refresh rate and sets the release threshold to
     * 80% of it, using integer arithmetic. At 60 Hz, 1E09 / 60 is truncated to 16,666,666 ns, and
     * 16,666,666 * 80 / 100 gives 13,333,332 ns.
     */
    @Override
    public final void updateFrameInterval(final Display display) {
        final FrameReleaseState frameReleaseState = (FrameReleaseState) this.target;
        final long releaseThreshold;
        if (display != null) {
            // getClass() here only forces a NullPointerException if the target is null; its result
            // is discarded.
            frameReleaseState.getClass();
            releaseThreshold = (frameReleaseState.frameDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        }
        else {
            // Without a display, both the duration and the threshold are set to Long.MIN_VALUE + 1
            // instead of a computed time.
            releaseThreshold = -9223372036854775807L;
            frameReleaseState.frameDurationNs = -9223372036854775807L;
        }
        frameReleaseState.releaseThresholdNs = releaseThreshold;
    }

    /**
     * For kind 6 the argument is a Token and target is the AuthManager. For 7, 8, 9 and every
     * other kind, the argument is a service and target is the request object handed to it, and the
     * service call's return value is passed back unchanged.
     */
    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 6 : {
                final AuthManager authManagerImpl = (AuthManager) target;
                final Token cdtToken = (Token) o;
                authManagerImpl.store.getClass();
                // The new token is flagged as OTP-authenticated before it is saved. This way the
                // flag is already set when saveToken replaces the stored tokens with it.
                cdtToken.setIsAuthOtpCode(Boolean.TRUE);
                authManagerImpl.store.getClass();
                TokenManager.saveToken(cdtToken);
                // Returns the same token, now flagged and saved, wrapped as a single-value
                // ApiSingle.
                return ApiSingle.just(cdtToken);
            }
            case 7 : {
                return ((DoctorService) o).createCall(((CallRequestBody) target));
            }
            case 9 : {
                return ((PatientService) o).guiYeuCauChiaSe((HoSoSucKhoe) target);
            }
            case 8 : {
                return ((PatientService) o).dangKyKhamCSYT((DangKyKhamOfflineParam) target);
            }
            // Any kind other than 6 to 9 lands here and expects target to be a
            // DangKyKhamBenhParam.
            default : {
                return ((PatientService) o).tuVanCovid((DangKyKhamBenhParam) target);
            }
        }
    }

    /**
     * Runs the step that follows the user confirming a dialog. Kinds 11, 13, 17 and 25 have their
     * own actions; any other kind expects the host HomeFragment and asks its presenter to reload
     * share data.
     */
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 11 : {
                BluetoothDeviceActivity.openAppSettings((BluetoothDeviceActivity) target);
                return;
            }
            // Confirming here switches the biometric helper off on the home fragment.
            case 17 : {
                ((HomeFragment) target).biometricHelper.setEnabled(false);
                return;
            }
            case 13 : {
                final MainActivity mainActivity = (MainActivity) target;
                final String tag = MainActivity.TAG;
                // The package name builds the store link for this same app, used in both the
                // market URI and the web URL.
                final String packageName = mainActivity.getPackageName();
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
                catch (ActivityNotFoundException ex) {
                    // Fall back to the web store page when no market app is installed
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // finish() runs once either startActivity call returns, so the activity closes
                // whichever way the store page was opened.
                mainActivity.finish();
                return;
            }
            case 25 : {
                ((EkycActivity) target).finish();
                return;
            }
            // Note that this HomeFragment is the app.ralvaza.host one, a different class from the
            // HomeFragment used for kind 17.
            default : {
                ((app.ralvaza.host.HomeFragment) target).presenter.loadShareData();
            }
        }
    }

    /**
     * Kind 0 hands the target PlayerState's current track selector result to the given
     * SelectionListener. Every other kind only dereferences the argument: a null ResultHolder
     * throws a NullPointerException, and otherwise nothing happens.
     */
    @Override
    public final void invoke(final Object o) {
        switch (kind) {
            case 0 : {
                final PlayerState state = (PlayerState) target;
                ((SelectionListener) o).onSelectionChanged(state.trackSelectorResult);
                return;
            }
            default : {
                ((ResultHolder) o).getClass();
            }
        }

    }

    /**
     * Receives either a result or a Throwable from an API call, depending on kind, and updates the
     * presenter's view. Several error branches print the stack trace, convert the error through
     * ApiErrors, and touch the view only after checking that it is still added, active or started.
     * When that check fails, a late reply changes nothing on screen.
     */
    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 23 : {
                // isAdded() keeps a detached insurance fragment from being updated; when detached,
                // the error is only printed. When attached, the loader is set to state 2 with no
                // button before the network error is shown.
                final InsurancePresenterImpl insurancePresenterImpl = (InsurancePresenterImpl) target;
                final Throwable error = (Throwable) o;
                insurancePresenterImpl.getClass();
                error.printStackTrace();
                if (((InsuranceCardFragment) insurancePresenterImpl.view).isAdded()) {
                    final InsuranceView view = insurancePresenterImpl.view;
                    final Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    final BaseFragment fragment = (InsuranceCardFragment) view;
                    fragment.setLoaderState2(2, null);
                    fragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            // Same pattern as kind 23, but the view is an AppointmentDetailFragment reached
            // through the payment-history presenter.
            case 28 : {
                final AppointmentPresenterImpl paymentHistoryPresenter = (AppointmentPresenterImpl) target;
                final Throwable error = (Throwable) o;
                paymentHistoryPresenter.getClass();
                error.printStackTrace();
                final app.payment.history.AppointmentDetailFragment paymentDetailFragment = (app.payment.history.AppointmentDetailFragment) paymentHistoryPresenter.view;
                if (paymentDetailFragment.isAdded()) {
                    final Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    paymentDetailFragment.setLoaderState2(2, null);
                    paymentDetailFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            // This branch uses getNetworkErrorState rather than getNetworkError. It passes the
            // result to the HospitalActivity without any lifecycle check.
            case 27 : {
                final HealthCheckPresenter healthCheckPresenter = (HealthCheckPresenter) target;
                final Throwable error = (Throwable) o;
                healthCheckPresenter.getClass();
                error.printStackTrace();
                final HealthCheckViewHost view = healthCheckPresenter.view;
                final Constants.NetworkError networkError = ApiErrors.getNetworkErrorState(error);
                ((HospitalActivity) view).onNetworkError(networkError);
                return;
            }
            // Success path after saving patient info: the response body is not read. The notice
            // dialog cannot be cancelled, and its confirm callback is a DispatchCallback of kind
            // 23 on the same fragment.
            case 24 : {
                final PatientInfoPresenterImpl patientInfoPresenterImpl = (PatientInfoPresenterImpl) target;
                final BaseResponse baseResponse = (BaseResponse) o;
                if (((PatientInfoBaseFragment) patientInfoPresenterImpl.view).isAdded()) {
                    ((PatientInfoBaseFragment) patientInfoPresenterImpl.view).showLoading(false);
                    final BaseFragment fragment = (PatientInfoBaseFragment) patientInfoPresenterImpl.view;
                    DialogUtils.showNoticeDialogNonCancelable(fragment.activity, "Thông báo", "Lưu thông ti" + "n thành công.", "Đồng ý", new DispatchCallback(fragment, 23));
                }
                return;
            }
            // The error reaches the view through showError only while view.isActive() is true.
            case 22 : {
                final ExamRegistrationPresenter examRegistrationPresenter = (ExamRegistrationPresenter) target;
                final Throwable error = (Throwable) o;
                examRegistrationPresenter.getClass();
                error.printStackTrace();
                if (examRegistrationPresenter.view.isActive()) {
                    examRegistrationPresenter.view.showError(ApiErrors.getNetworkError(error));
                }
                return;
            }
            // The refresh indicator stops first, with no lifecycle check. Then showAdvisories
            // receives a null list together with the converted error.
            case 21 : {
                final AdvisoryPresenter advisoryPresenter = (AdvisoryPresenter) target;
                final Throwable error = (Throwable) o;
                advisoryPresenter.getClass();
                error.printStackTrace();
                ((ResultListFragment) advisoryPresenter.view).setRefreshing(false);
                advisoryPresenter.showAdvisories(null, ApiErrors.getNetworkError(error));
                return;
            }
            // The loader is reset on the cancel dialog's send button. A toast with duration 0
            // (Toast.LENGTH_SHORT) appears only when ApiErrors yields a non-empty message, so a
            // null or empty message leaves just the loader reset.
            case 20 : {
                final AppointmentPresenter appointmentPresenter = (AppointmentPresenter) target;
                final Throwable error = (Throwable) o;
                appointmentPresenter.getClass();
                error.printStackTrace();
                if (((AppointmentListFragment) appointmentPresenter.view).isAdded()) {
                    final AppointmentPresenterContract view = appointmentPresenter.view;
                    final String errorMessage = ApiErrors.getErrorMessage(error);
                    final AppointmentListFragment appointmentListFragment = (AppointmentListFragment) view;
                    appointmentListFragment.setLoaderState2(2, (Button) appointmentListFragment.cancelDialog.findViewById(com.briveren.it3.ralvaza.R.id.btnGuiYeuCauHuyLich));
                    if (!FormatUtils.isNullOrEmpty(errorMessage)) {
                        Toast.makeText(appointmentListFragment.context, errorMessage, 0).show();
                    }
                }
                return;
            }
            // Success path of the insurance-card check. Delivery is gated by the static
            // AddHoSoActivity.isActive flag, not by the instance, and getObject() must return a
            // CheckTheBHYTResponse or the cast fails.
            case 19 : {
                final PatientPresenter patientPresenter = (PatientPresenter) target;
                final BaseResponse baseResponse = (BaseResponse) o;
                ((AddHoSoActivity) patientPresenter.view).getClass();
                if (AddHoSoActivity.isActive) {
                    final app.alnomex.AddHoSoView view = patientPresenter.view;
                    final CheckTheBHYTResponse checkResult = (CheckTheBHYTResponse) baseResponse.getObject();
                    // The check result goes to every attached fragment that implements
                    // CatalogView. With no such fragment, the result is dropped without
                    // error.
                    for (final Fragment fragment : ((AddHoSoActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).onCheckBhytResult(checkResult);
                        }
                    }
                }
                return;
            }
            // The converted error goes to showNetworkError only while the profile view is active.
            case 18 : {
                final ProfilePresenter profilePresenter = (ProfilePresenter) target;
                final Throwable error = (Throwable) o;
                profilePresenter.getClass();
                error.printStackTrace();
                if (profilePresenter.view.isActive()) {
                    profilePresenter.view.showNetworkError(ApiErrors.getNetworkError(error));
                }
                return;
            }
            // Gated by the static RegistrationActivity.isStarted flag; while it is false, the
            // error is only printed.
            case 15 : {
                final RegistrationPresenterImpl registrationPresenterImpl = (RegistrationPresenterImpl) target;
                final Throwable error = (Throwable) o;
                registrationPresenterImpl.getClass();
                error.printStackTrace();
                ((RegistrationActivity) registrationPresenterImpl.view).getClass();
                if (RegistrationActivity.isStarted) {
                    final RegistrationView view = registrationPresenterImpl.view;
                    final Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((RegistrationActivity) view).showNetworkError(networkError);
                }
                return;
            }
            // No lifecycle check here. The error goes to every attached fragment of the
            // IncomingCallActivity that implements CallStateListener; with none attached, nothing
            // is shown.
            case 12 : {
                final CallPresenterImpl callPresenterImpl = (CallPresenterImpl) target;
                final Throwable error = (Throwable) o;
                callPresenterImpl.getClass();
                error.printStackTrace();
                callPresenterImpl.view.getClass();
                final CallView view = callPresenterImpl.view;
                final Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                for (final Fragment fragment : ((IncomingCallActivity) view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CallStateListener) {
                        ((CallStateListener) fragment).onNetworkError(networkError);
                    }
                }
                return;
            }
            // Checked against the activity's own started field. Every attached DiagnosticsView
            // fragment receives the same converted error.
            case 14 : {
                final ServiceDetailPresenter serviceDetailPresenter = (ServiceDetailPresenter) target;
                final Throwable error = (Throwable) o;
                serviceDetailPresenter.getClass();
                error.printStackTrace();
                final ServiceDetailActivity serviceDetailActivity = (ServiceDetailActivity) serviceDetailPresenter.view;
                if (serviceDetailActivity.started) {
                    final Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    for (final Fragment fragment : serviceDetailActivity.getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof DiagnosticsView) {
                            ((DiagnosticsView) fragment).showError(networkError);
                        }
                    }
                }
                return;
            }
            // Error handling for login is done entirely by LoginPresenter.handleError.
            case 5 : {
                LoginPresenter.handleError((LoginPresenter) target, (Throwable) o);
                return;
            }
            // hideEditAction runs before either outcome, and each outcome ends with
            // toggleEditMode.
            case 4 : {
                final AttributesPresenterImpl attributesPresenterImpl = (AttributesPresenterImpl) target;
                final ErrorResponse2 errorResponse2 = (ErrorResponse2) o;
                final DorriNexInforIndentifiFragment dorriNexInforIndentifiFragment = (DorriNexInforIndentifiFragment) attributesPresenterImpl.view;
                dorriNexInforIndentifiFragment.activityListener.hideEditAction();
                // The SSO's answer carries no fields the model reads: an answer means the changes
                // are kept, and edit mode ends with them shown.
                if (errorResponse2 != null) {
                    dorriNexInforIndentifiFragment.activityListener.showEditAction();
                    dorriNexInforIndentifiFragment.toggleEditMode();
                    return;
                }
                // A null response takes this path: the attribute list is cleared and refilled from
                // backupAttributes, so local edits are rolled back before edit mode toggles.
                dorriNexInforIndentifiFragment.activityListener.hideEditAction();
                dorriNexInforIndentifiFragment.attributes.clear();
                dorriNexInforIndentifiFragment.attributes.addAll(dorriNexInforIndentifiFragment.backupAttributes);
                dorriNexInforIndentifiFragment.toggleEditMode();
                return;
            }
            // The loaded account data is passed straight to the view, which must implement
            // TokenCallback.
            case 3 : {
                final AccountLinkPresenterImpl accountLinkPresenterImpl = (AccountLinkPresenterImpl) target;
                final AccountLinkDataInfo accountLinkDataInfo = (AccountLinkDataInfo) o;
                ((TokenCallback) accountLinkPresenterImpl.view).onAccountLoaded(accountLinkDataInfo);
                return;
            }
            // Every kind without its own case arrives here, with target an ImagingDetailFragment.
            // Non-null data replaces the whole adapter list, which is then redrawn with
            // notifyDataSetChanged; null data leaves the current items untouched.
            default : {
                final ImagingDetailFragment imagingDetailFragment = (ImagingDetailFragment) target;
                final BaseResponse baseResponse = (BaseResponse) o;
                final int defaultMode = ImagingDetailFragment.DEFAULT_MODE;
                imagingDetailFragment.getClass();
                if (((ListResponse) baseResponse.getObject()).getData() != null) {
                    final DiagnosticImageAdapter adapter = imagingDetailFragment.adapter;
                    final ArrayList data = ((ListResponse) baseResponse.getObject()).getData();
                    adapter.items.clear();
                    adapter.items.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }

    }

    /**
     * Completion of a Firebase InstanceIdResult task. A failed task is only logged at info level
     * with its exception. On success, requireNonNull throws if the result is null, and a null or
     * empty token skips registration. Otherwise a DeviceInfo built from the device id, the token,
     * "ANDROID" and "PATIENT" goes to the presenter's registerDevice.
     */
    @Override
    public final void onComplete(final Task task) {
        final LoginScreen loginScreen = (LoginScreen) target;
        final int requestNone = LoginScreen.REQUEST_NONE;
        loginScreen.getClass();
        if (!task.isSuccessful()) {
            AppLogger.logger.i(task.getException(), "DangNhapFragment:::::: getInstanceId failed", new Object[0]);
            return;
        }
        final InstanceIdResult deviceTokenResult = (InstanceIdResult) task.getResult();
        Objects.requireNonNull(deviceTokenResult);
        final String deviceToken = deviceTokenResult.getToken();
        if (!FormatUtils.isNullOrEmpty(deviceToken)) {
            final String deviceId = DeviceIdUtils.getDeviceId();
            final String deviceType = "PATIENT";
            final DeviceInfo deviceInfo = new DeviceInfo(deviceId, deviceToken, "ANDROID", deviceType);
            loginScreen.presenter.registerDevice(deviceInfo);
        }
    }
}
