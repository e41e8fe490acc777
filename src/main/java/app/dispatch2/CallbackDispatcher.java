/*
 * One object plays three callback roles for many screens. accept handles a network response or a
 * Throwable for a presenter, onConfirm runs when a confirm dialog is accepted, and onComplete
 * handles a Firebase sign-in task. The constructor's kind selects the branch in accept and in
 * onConfirm, and owner is cast to the type that branch expects, so a kind paired with the wrong
 * owner throws ClassCastException. Most accept branches first check that the target screen is
 * still active, started, added or visible. They then reach it through the presenter's view or by
 * scanning the activity's fragments for a listener interface.
 */
package app.dispatch2;

import app.clinic.RecordActivity;
import app.clinic.RecordPresenter;
import app.clinic.RecordPresenterHost;
import app.allergy.HistoryLoadView;
import app.allergy.FragmentHostActivity;
import app.allergy.PatientRecordPresenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ErrorResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.iot.HoSoIOT;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;

import app.iot.IotPresenter;
import app.iot.IotDeviceActivity;
import app.iot.NetworkErrorListener;

import java.util.ArrayList;
import java.util.Objects;

import app.weldetra.IotSharePresenter;
import app.weldetra.WeldeTraActivity;
import app.weldetra.ShareView;

import app.payment.history.AppointmentPresenterImpl;
import app.payment.history.AppointmentDetailFragment;

import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationView;
import app.consult.CatalogListener;

import app.booking6.RegistrationPresenter;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.booking6.RegistrationListView;

import healthcheck.district.HealthCheckPresenter;
import healthcheck.district.HealthCheckViewHost;
import healthcheck.district.HospitalActivity;
import healthcheck.district.HospitalLoadCallback;

import app.followup2.FollowUpPresenter;

import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileViewRef;
import app.profile.ui.ProfileFragment;

import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.ekyc.document.NotificationContract;

import app.search.SearchPresenterImpl;

import app.util.errors.ApiErrors;

import app.util.function.ThrowingConsumer;

import app.dialog2.DialogUtils;

import app.ekyc.VerifyProfileActivity;

import account.recovery.OtpVerifyFragment;

import app.booking3.ExamScheduleFragment;
import app.booking3.HealthInsuranceFragment;
import app.booking3.RegisterExamActivity;

import app.base.BaseFragment;

import app.payment.consumer.BookingPaymentFragment;

import app.dispatch.ActivityLauncher;


import timber.log.Timber;

public final class CallbackDispatcher
implements DialogUtils.ConfirmCallback,
ThrowingConsumer,
OnCompleteListener {
    // Selects which callback body runs for the shared owner object.
    public final int kind;
    /**
     * Presenter, activity or fragment the callback acts for; its type depends on kind, and
     * onComplete requires an OtpVerifyFragment.
     */
    public final Object owner;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                // Any kind not listed below, including 0, falls here: a search response whose
                // object is a ListResponse. Its data goes to showHospitals only while the view is
                // active.
                SearchPresenterImpl presenter = (SearchPresenterImpl) this.owner;
                BaseResponse response = (BaseResponse) object;
                if (presenter.view.isActive()) {
                    presenter.view.showHospitals(((ListResponse) response.getObject()).getData());
                }
                return;
            }
            // Error path: the Throwable is printed, mapped by ApiErrors.getNetworkError and passed
            // with a null result to onHoSoCaNhanResult, but only while the fragment is added.
            case 12: {
                ProfilePresenter presenter = (ProfilePresenter) this.owner;
                Throwable throwable = (Throwable) object;
                throwable.printStackTrace();
                if (((ProfileFragment) presenter.view).isAdded()) {
                    ProfileViewRef view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((ProfileFragment) view).onHoSoCaNhanResult(null, error);
                }
                return;
            }
            // Follow-up list response; it is dropped when the view is no longer attached.
            case 11: {
                FollowUpPresenter presenter = (FollowUpPresenter) this.owner;
                BaseResponse response = (BaseResponse) object;
                if (presenter.view.isAttached()) {
                    presenter.view.showFollowUps(((ListResponse) response.getObject()).getData());
                }
                return;
            }
            // Checks the static RegistrationActivity.visible flag rather than the presenter's own
            // view. The district list then goes to every fragment implementing
            // RegistrationListView.
            case 10: {
                RegistrationPresenter presenter = (RegistrationPresenter) this.owner;
                BaseResponse response = (BaseResponse) object;
                if (RegistrationActivity.visible) {
                    RegistrationHost view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((RegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegistrationListView) {
                            ((RegistrationListView) fragment).showDistricts(data);
                        }
                    }
                }
                return;
            }
            case 9: {
                CatalogPresenter presenter = (CatalogPresenter) this.owner;
                BaseResponseQLHK response = (BaseResponseQLHK) object;
                // errorCode 0 means success: result is mapped by GsonQLHKUtils into BenhVienTuVan
                // objects and sent to each CatalogListener fragment. Any other code shows result's
                // text, or an empty message when result is null. No active check runs first.
                if (response.getErrorCode().intValue() == 0) {
                    ArrayList hospitals = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(), BenhVienTuVan.class);
                    for (Fragment fragment : ((ConsultationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogListener) {
                            ((CatalogListener) fragment).onHospitalsLoaded(hospitals);
                        }
                    }
                } else {
                    ConsultationView view = presenter.view;
                    String message = response.getResult() != null ? response.getResult().toString() : "";
                    ((ConsultationActivity) view).onError(message);
                }
                return;
            }
            case 6: {
                AppointmentPresenterImpl presenter = (AppointmentPresenterImpl) this.owner;
                BaseResponse response = (BaseResponse) object;
                AppointmentDetailFragment view = (AppointmentDetailFragment) presenter.view;
                // Only a started fragment is updated. The first EnableSmsParam record configures
                // the screen: HinhThucKham 0 reads its Tvtx fields and HinhThucKham 1 reads its
                // Csyt fields.
                if (view.isStarted) {
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    // A first record with ShowSttHis "0" hides the queue layout.
                    if (data != null && data.size() > 0 && ((EnableSmsParam) data.get(0)).getShowSttHis() != null
                            && ((EnableSmsParam) data.get(0)).getShowSttHis().equals("0")) {
                        view.queueLayout.setVisibility(View.GONE);
                    }
                    // The note text changes only when the matching message is non-empty; otherwise
                    // the note keeps what it had.
                    if (data != null && data.size() > 0) {
                        TextView textView;
                        String message;
                        if (view.appointment.getHinhThucKham().intValue() == 0
                                && ((EnableSmsParam) data.get(0)).getMsgSuccessTvtx().length() > 0) {
                            textView = view.noteView;
                            message = ((EnableSmsParam) data.get(0)).getMsgSuccessTvtx();
                            textView.setText(message);
                        } else if (view.appointment.getHinhThucKham().intValue() == 1
                                && ((EnableSmsParam) data.get(0)).getMsgSuccessCsyt().length() > 0) {
                            textView = view.noteView;
                            message = ((EnableSmsParam) data.get(0)).getMsgSuccessCsyt();
                            textView.setText(message);
                        }
                    }
                    // Visit code and barcode are hidden together when the matching ShowMlk flag is
                    // "0"; nothing in this branch shows them again.
                    if (data != null && data.size() > 0) {
                        if (view.appointment.getHinhThucKham().intValue() == 0
                                && ((EnableSmsParam) data.get(0)).getShowMlkTvtxHis().equals("0")) {
                            view.visitCodeView.setVisibility(View.GONE);
                            view.barcodeLayout.setVisibility(View.GONE);
                        }
                        if (view.appointment.getHinhThucKham().intValue() == 1
                                && ((EnableSmsParam) data.get(0)).getShowMlkCsytHis().equals("0")) {
                            view.visitCodeView.setVisibility(View.GONE);
                            view.barcodeLayout.setVisibility(View.GONE);
                        }
                        // The width must be 1 to 20 and applies only when HinhThucKham is 1. With
                        // DoDaiStt 3 and stt 7 the text is 007; a longer number such as 1234 is
                        // not cut and shows as 1234.
                        if (view.appointment.getHinhThucKham().intValue() == 1
                                && ((EnableSmsParam) data.get(0)).getDoDaiStt() > 0
                                && ((EnableSmsParam) data.get(0)).getDoDaiStt() <= 20) {
                            String length = String.valueOf(((EnableSmsParam) data.get(0)).getDoDaiStt());
                            // Zero-padded queue number, e.g. "%05d".
                            view.queueNumberView.setText(String.format("%0" + length + "d", view.appointment.getStt()));
                        }
                    }
                }
                return;
            }
            case 5: {
                HealthCheckPresenter presenter = (HealthCheckPresenter) this.owner;
                BaseResponse response = (BaseResponse) object;
                // list stays null when the response, its object or its data is null. Each
                // HospitalLoadCallback fragment is still called with that null, so those fragments
                // must accept null. No active check runs first.
                ArrayList list = null;
                HealthCheckViewHost view;
                if (response != null) {
                    if (response.getObject() != null && ((ListResponse) response.getObject()).getData() != null) {
                        view = presenter.view;
                        list = ((ListResponse) response.getObject()).getData();
                    } else {
                        view = presenter.view;
                    }
                } else {
                    view = presenter.view;
                }
                for (Fragment fragment : ((HospitalActivity) view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof HospitalLoadCallback) {
                        ((HospitalLoadCallback) fragment).onHospitalsLoaded(list);
                    }
                }
                return;
            }
            case 4: {
                IotSharePresenter presenter = (IotSharePresenter) this.owner;
                BaseResponseQLHK response = (BaseResponseQLHK) object;
                Object result = response.getResult();
                // Uses the same errorCode rule as kind 9, mapping result to HoSoIOT records for
                // the activity. A failure passes result's text, or an empty string, to
                // dispatchMessage.
                if (response.getErrorCode().intValue() == 0) {
                    ArrayList records = GsonQLHKUtils.mapListFromLinkedTreeMap(result, HoSoIOT.class);
                    ((WeldeTraActivity) presenter.view).showIotRecords(records);
                } else {
                    ShareView view = presenter.view;
                    String message = result != null ? result.toString() : "";
                    ((WeldeTraActivity) view).dispatchMessage(message);
                }
                return;
            }
            case 3: {
                IotPresenter presenter = (IotPresenter) this.owner;
                BaseResponse response = (BaseResponse) object;
                // Runs only while the static IotDeviceActivity.isActive flag is set and a response
                // arrived. The response body is not read; its arrival alone triggers onRetry on
                // each NetworkErrorListener fragment.
                if (IotDeviceActivity.isActive && response != null) {
                    for (Fragment fragment : ((IotDeviceActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof NetworkErrorListener) {
                            ((NetworkErrorListener) fragment).onRetry();
                        }
                    }
                }
                return;
            }
            case 1: {
                // Fully qualified because PatientRecordPresenter is also imported from
                // app.allergy, for kind 16.
                app.clinic.PatientRecordPresenter presenter = (app.clinic.PatientRecordPresenter) this.owner;
                Throwable throwable = (Throwable) object;
                throwable.printStackTrace();
                // Gated on the static RecordActivity.isStarted flag; the mapped NetworkError goes
                // to broadcastNetworkError.
                if (RecordActivity.isStarted) {
                    RecordPresenterHost view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((RecordActivity) view).broadcastNetworkError(error);
                }
                return;
            }
            case 16: {
                PatientRecordPresenter presenter = (PatientRecordPresenter) this.owner;
                ErrorResponse response = (BaseResponse) object;
                // Success is the string "200" from getStatusCode. setUpdated(true) runs before
                // each HistoryLoadView fragment gets onEmpty.
                if (FragmentHostActivity.active && response.getStatusCode().equals("200")) {
                    ((FragmentHostActivity) presenter.view).setUpdated(true);
                    for (Fragment fragment : ((FragmentHostActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof HistoryLoadView) {
                            ((HistoryLoadView) fragment).onEmpty();
                        }
                    }
                }
                return;
            }
            case 15: {
                DocumentPresenter presenter = (DocumentPresenter) this.owner;
                Throwable throwable = (Throwable) object;
                throwable.printStackTrace();
                // Runs only while the fragment is added; loading is turned off after the error has
                // been shown.
                if (((NotificationListFragment) presenter.view).isAdded()) {
                    NotificationContract view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((NotificationListFragment) view).onNetworkError(error);
                    ((NotificationListFragment) presenter.view).setLoading(false);
                }
                return;
            }
        }
    }

    /**
     * Confirm action chosen by kind. Kind numbers here are separate from those in accept: 0 here
     * retries permissions, while 0 in accept handles a search response.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 0: {
                // Retries the camera and storage permissions for EkycActivity. A return of 0 from
                // checkSelfPermission means granted, so nothing happens when all three are already
                // held.
                EkycActivity activity = (EkycActivity) this.owner;
                int index = 0;
                // Cleared before the check below, so the canRequestPermission test there always
                // passes and the choice rests on the three rationale checks alone.
                activity.canRequestPermission = false;
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                        || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0
                        || ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    // When no rationale is due for any of the three, a notification dialog with
                    // activity::finish as its callback is shown instead of a new request.
                    if (!activity.canRequestPermission
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                        DialogUtils.showNotificationDialog(activity,
                                "B\u1ea1n \u0111\u00e3 kh\u00f4ng \u0111\u1ed3ng \u00fd g\u00e1n quy\u1ec1n. \u0110\u1ec3 ti\u1ebfp t\u1ee5c b\u1ea1n c\u1ea7n g\u00e1n quy\u1ec1n trong c\u00e0i \u0111\u1eb7t c\u1ee7a \u0111i\u1ec7n tho\u1ea1i. Ho\u1eb7c li\u00ean h\u1ec7 \u0111\u1ed9i h\u1ed7 tr\u1ee3 \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u01b0\u1edbng d\u1eabn.",
                                activity::finish);
                    } else {
                        ArrayList list = new ArrayList<>();
                        String[] permissions = Constants.permissions;
                        // Reads only the first three entries of Constants.permissions, so that
                        // array must hold at least three. Only permissions not yet granted are
                        // requested, with request code 1.
                        for (; index < 3; index++) {
                            String permission = permissions[index];
                            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                                list.add(permission);
                            }
                        }
                        ActivityCompat.requestPermissions(activity, (String[]) list.toArray(new String[list.size()]), 1);
                    }
                }
                return;
            }
            // Closes the verify-profile screen.
            case 2:
                ((VerifyProfileActivity) this.owner).finish();
                return;
            case 7: {
                BaseFragment fragment = (ExamScheduleFragment) this.owner;
                int requestCode = ExamScheduleFragment.UNSET;
                // Pops the host activity's back stack, returning to the previous fragment.
                fragment.activity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 8: {
                BaseFragment fragment = (HealthInsuranceFragment) this.owner;
                int requestCode = HealthInsuranceFragment.DEFAULT_MODE;
                ((RegisterExamActivity) fragment.activity).getSupportFragmentManager().popBackStack();
                return;
            }
            // Any other kind: the owner must be a BookingPaymentFragment, which returns to the
            // main screen.
            default: {
                BookingPaymentFragment fragment = (BookingPaymentFragment) this.owner;
                int requestCode = BookingPaymentFragment.NO_VALUE;
                fragment.returnToMain();
                return;
            }
        }
    }

    /**
     * Ignores kind; the owner must be an OtpVerifyFragment.
     */
    @Override
    public final void onComplete(Task task) {
        OtpVerifyFragment fragment = (OtpVerifyFragment) this.owner;
        int requestCode = OtpVerifyFragment.DEFAULT_REQUEST_CODE;
        if (task.isSuccessful()) {
            Object[] args = new Object[0];
            Timber.d("signInWithCredential:success", args);
            if (task.getResult() != null && ((AuthResult) task.getResult()).getUser() != null) {
                FirebaseUser user = ((AuthResult) task.getResult()).getUser();
                // getIdToken(false) does not force a token refresh, and its Task result is read
                // directly here.
                GetTokenResult result = user.getIdToken(false).getResult();
                Objects.requireNonNull(result);
                String token = result.getToken();
                // Login needs both a presenter and a non-empty phone; the same token is also kept
                // in otpCode.
                if (fragment.presenter != null && !TextUtils.isEmpty(fragment.accountPhone)) {
                    fragment.presenter.login(fragment.accountPhone, token);
                    fragment.otpCode = token;
                }
            }
        } else {
            Exception exception = task.getException();
            Object[] args = new Object[0];
            Timber.w(exception, "signInWithCredential:failure", args);
            // An invalid-credential failure gets a fixed OTP message. Any other failure shows its
            // exception message, or an empty one when there is no exception.
            String message = task.getException() instanceof FirebaseAuthInvalidCredentialsException
                    ? "OTP kh\u00f4ng h\u1ee3p l\u1ec7. Vui l\u00f2ng nh\u1eadp l\u1ea1i"
                    : task.getException() != null ? task.getException().getMessage() : "";
            DialogUtils.showNoticeDialogNonCancelable(fragment.context, "Th\u00f4ng b\u00e1o", message, "\u0110\u1ed3ng \u00fd", null);
        }
    }

    /**
     * kind picks the branch in accept and in onConfirm; onComplete never reads it.
     */
    public CallbackDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
