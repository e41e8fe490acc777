/*
 * Bundles many small callbacks into one class. Each instance pairs a target object with an integer
 * kind, and each callback interface that switches on kind uses it to decide how to cast target and
 * what to do. apply runs a service request built from target's parameter object, accept routes
 * async results or errors back to presenters and screens, and onConfirm runs a dialog's confirm
 * action. performCommit, invoke and onClicked ignore kind. Whoever creates an instance must pair
 * each kind with a matching target type, because every branch casts without checking.
 */
package app.inputcontent;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;
import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.account.AccountQLHK;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.iot.HoSoParam;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.HuyLichKhamBenh;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.AuthQLHKService;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import widget.CalendarViewWidget;

import app.home.HomeFragment;
import app.dialog2.DialogUtils;
import app.ui2.SwipeActionCallback;
import app.callback.ErrorCallback;
import dorrinex.ErrorResponse2;
import app.auth.AuthPresenterImpl;
import app.auth.AuthView;
import app.resource.StringResources;
import app.login2.LoginPresenter;
import app.lottie.StringBuilderFactory;
import app.chat.ChatDataCallback;
import app.chat.ChatActivity;
import app.chat.ApiService;
import app.chat.SupportRequestRepository;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.registration.OtpPresenter;
import app.registration.OtpViewHost;
import app.registration.SmsOtpActivity;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.danhmuc.BenhVienListener;
import app.danhmuc.DanhMucActivity;
import app.danhmuc.DanhMucPresenterImpl;
import app.danhmuc.DanhMucView;
import app.reminder.MedicineReminderFragment;
import app.reminder.MedicineReminderFragment.ScheduleItemListener;
import app.reminder.ReminderCallback;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.reminder.ReminderView;
import app.prescription2.PrescriptionDetailCallback;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListCallback;
import app.prescription2.PrescriptionListView;
import app.prescription2.PrescriptionPresenter;
import app.listeners.MainActivity;
import app.base.BaseActivity;
import app.base.BluetoothDeviceActivity;
import calling.OutgoingCallActivity;
import app.galbemex.GpsSettingsActivity;
import app.patientinfo.EkycActivity;
import accountlink.AccountLinkPresenterImpl;
import biometric.BiometricPresenterImpl;
import biometric.BiometricView;
import app.callbacks3.PlayerEvents;
import app.callbacks3.PlayerState;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.errors.ApiErrors;

public final class DispatchCallback
        implements OnCommitContentListener, CalendarViewWidget.OnDateSelectedListener, PlayerEvents.EventCallback, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, SwipeActionCallback.SwipeButtonListener {
    /**
     * The receiver of the dispatched work: a View, presenter, activity, fragment, player state or
     * request parameter, depending on kind and on which interface method is called.
     */
    public final Object target;
    /**
     * apply handles 7 to 12, and every other value falls to its default. accept handles 3 to 6,
     * 15, 16, 19, 21 to 23, 26 and 27, with the rest going to the reminder default. onConfirm
     * handles 14, 17, 18, 20 and 24, with the rest going to the home-screen default.
     */
    public final int kind;

    public DispatchCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * obj is the service and target is the request body passed to it; the call's result is
     * returned unchanged. Example: kind 8 with a HoSoParam target and an IoTService obj returns
     * whatever guiHoSoTheoDoi returns.
     */
    @Override // app.util.function.ThrowingFunction
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                return ((AuthQLHKService) obj).dangNhapQLHK((AccountQLHK) this.target);
            case 8:
                return ((IoTService) obj).guiHoSoTheoDoi((HoSoParam) this.target);
            case 9:
                return ((IoTService) obj).huyDangKyBenhVien((TuChoiBenhVienParam) this.target);
            case 10:
                return ((PatientService) obj).dangKyKhamAnDanh((DangKyKhamNgayParam) this.target);
            case 11:
                return ((PatientService) obj).capnhat_dangkyKham((DangKyKhamBenhParam) this.target);
            case 12:
                return ((PatientService) obj).luuMaDinhDanhHssk((NhanKhauHgd) this.target);
            // Every kind outside 7 to 12 lands here, so target must then be a HuyLichKhamBenh or
            // the cast throws ClassCastException.
            default:
                return ((PatientService) obj).huyLichHenKhamBenh((HuyLichKhamBenh) this.target);
        }
    }

    /**
     * Returns true only when performReceiveContent hands back null, meaning the view consumed all
     * of the content. A leftover remainder, or a permission request that throws, gives false,
     * which makes CommitInputConnection fall back to the wrapped connection.
     */
    public final boolean performCommit(InputContent inputContent, int flags, Bundle bundle) {
        // This flag asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // The permission is requested before any ClipData is built, so a failed grant stops
            // the commit before the view sees an unreadable URI.
            try {
                inputContent.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            // Only PlatformInfo returns a real object here; it is put in the extras under the
            // AndroidX key so the receiving view can reach the platform InputContentInfo.
            InputContentInfo inputContentInfo = (InputContentInfo) inputContent.impl.getInfo();
            // A caller's Bundle is copied rather than written to, so the added key never appears
            // in the extras the input method passed in.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The single content URI becomes one ClipData item, labelled with the content's own
        // description; the payload is tagged as coming from an input method.
        ClipData clipData = new ClipData(inputContent.impl.getDescription(), new ClipData.Item(inputContent.impl.getContentUri()));
        ContentInfoCompat.Builder payloadBuilder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        payloadBuilder.setLinkUri(inputContent.impl.getLinkUri());
        payloadBuilder.setExtras(bundle);
        // target must be a View for this path; the link URI and extras travel alongside the clip.
        return ViewCompat.performReceiveContent((View) this.target, payloadBuilder.build()) == null;
    }

    /**
     * obj is a Throwable for kinds 4 to 6, 15, 21 to 23 and 27. It is an ErrorResponse2 for kind
     * 3, a List for 16, a BaseResponse for 19 and the default, and a BaseResponseQLHK for 26.
     */
    @Override // app.util.function.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                // The presenter's view must implement ErrorCallback; the error response is passed
                // through untouched.
                AccountLinkPresenterImpl accountLinkPresenterImpl = (AccountLinkPresenterImpl) this.target;
                ((ErrorCallback) accountLinkPresenterImpl.view).onErrorReceived((ErrorResponse2) obj);
                break;
            case 4:
                AuthPresenterImpl authPresenterImpl = (AuthPresenterImpl) this.target;
                Throwable th = (Throwable) obj;
                AuthView authView = authPresenterImpl.view;
                th.getMessage();
                DorriNexAuthenticationFragment dorriNexAuthenticationFragment = (DorriNexAuthenticationFragment) authView;
                // Length -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed
                // or replaced. The text is the same fixed connection error whatever the throwable
                // says.
                Snackbar.make(dorriNexAuthenticationFragment.llBackgroudAuthentication, StringResources.dorrinex_str_error_connect_server, -2).show();
                Log.e("onGetAttributesFailure", Log.getStackTraceString(th));
                break;
            case 5:
                BiometricPresenterImpl biometricPresenter = (BiometricPresenterImpl) this.target;
                Throwable th2 = (Throwable) obj;
                biometricPresenter.getClass();
                // Same handling as kind 4, except the stack trace is logged before the Snackbar,
                // which is anchored to the biometric fragment's layout.
                Log.e("onGetAttributesFailure", Log.getStackTraceString(th2));
                BiometricView biometricView = biometricPresenter.view;
                th2.getMessage();
                DorriNexBiometricTouchFragment dorriNexBiometricTouchFragment = (DorriNexBiometricTouchFragment) biometricView;
                Snackbar.make(dorriNexBiometricTouchFragment.llTouchId, StringResources.dorrinex_str_error_connect_server, -2).show();
                break;
            case 6:
                // All error handling for this kind is delegated to LoginPresenter.handleError.
                LoginPresenter.handleError((LoginPresenter) this.target, (Throwable) obj);
                break;
            case 15:
                SupportRequestRepository supportRequestRepository = (SupportRequestRepository) this.target;
                Throwable th3 = (Throwable) obj;
                supportRequestRepository.getClass();
                th3.printStackTrace();
                ApiService chatHostView = supportRequestRepository.view;
                // The throwable is reduced to a NetworkError category before the chat screen sees
                // it, so the screen reacts by category rather than by exception type.
                Constants.NetworkError networkError = ApiErrors.getNetworkError(th3);
                ((ChatActivity) chatHostView).notifyChatNetworkError(networkError);
                break;
            case 16:
                ApiService chatHostView2 = (ApiService) this.target;
                List list = (List) obj;
                // Every fragment of the chat activity that implements ChatDataCallback gets the
                // same list; other fragments are skipped.
                Iterator fragmentIterator = StringBuilderFactory.getFragmentIterator((ChatActivity) chatHostView2);
                while (fragmentIterator.hasNext()) {
                    Fragment fragment = (Fragment) fragmentIterator.next();
                    if (fragment instanceof ChatDataCallback) {
                        ((ChatDataCallback) fragment).onChannelsRefreshed(list);
                    }
                }
                break;
            case 19:
                BaseActivity baseActivity = (BaseActivity) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // The loader state is changed at once, and finish follows 1200 ms later, so the
                // screen stays up briefly after the response arrives.
                baseActivity.setLoaderState(1, null);
                // The no-argument Handler binds to the calling thread's Looper, so this branch has
                // to run on a thread that has one.
                // The follow-up's own class is lost (no caller of kind 19 is left); it closes the
                // screen once the saved state has been shown.
                new Handler().postDelayed(baseActivity::finish, 1200L);
                break;
            case 21:
                ServiceDetailPresenter serviceDetailPresenter = (ServiceDetailPresenter) this.target;
                Throwable th4 = (Throwable) obj;
                serviceDetailPresenter.getClass();
                th4.printStackTrace();
                ServiceDetailActivity serviceDetailActivity = (ServiceDetailActivity) serviceDetailPresenter.view;
                // The empty list is sent only while the activity's started flag is set; otherwise
                // the error is just printed.
                if (serviceDetailActivity.started) {
                    serviceDetailActivity.updateServiceList(new ArrayList());
                }
                break;
            case 22:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Throwable th5 = (Throwable) obj;
                otpPresenter.getClass();
                th5.printStackTrace();
                ((SmsOtpActivity) otpPresenter.view).getClass();
                // The preceding cast with getClass() fails fast if the view is null or not an
                // SmsOtpActivity. isForeground is a static flag, so it reflects the class as a
                // whole rather than this instance, and when it is false only the stack trace is
                // printed.
                if (SmsOtpActivity.isForeground) {
                    OtpViewHost otpViewHost = otpPresenter.view;
                    Constants.NetworkError networkError2 = ApiErrors.getNetworkError(th5);
                    SmsOtpActivity smsOtpActivity = (SmsOtpActivity) otpViewHost;
                    smsOtpActivity.setLoaderState(2, null);
                    smsOtpActivity.handleNetworkError(networkError2, true);
                    break;
                }
                break;
            case 23:
                RegistrationPresenterImpl registrationPresenterImpl = (RegistrationPresenterImpl) this.target;
                Throwable th6 = (Throwable) obj;
                registrationPresenterImpl.getClass();
                th6.printStackTrace();
                ((RegistrationActivity) registrationPresenterImpl.view).getClass();
                // As with kind 22, the static isStarted flag gates the UI update, so errors
                // arriving after the screen has stopped are only printed.
                if (RegistrationActivity.isStarted) {
                    RegistrationView registrationView = registrationPresenterImpl.view;
                    Constants.NetworkError networkError3 = ApiErrors.getNetworkError(th6);
                    ((RegistrationActivity) registrationView).showNetworkError(networkError3);
                    break;
                }
                break;
            case 26:
                DanhMucPresenterImpl danhMucPresenterImpl = (DanhMucPresenterImpl) this.target;
                BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) obj;
                danhMucPresenterImpl.getClass();
                // An error code of 0 counts as success. getErrorCode is unboxed here, so a null
                // code throws NullPointerException.
                if (baseResponseQLHK.getErrorCode().intValue() == 0) {
                    // The raw result is converted into an ArrayList typed by BenhVien.class, then
                    // the same list goes to every fragment that implements BenhVienListener.
                    ArrayList listMapListFromLinkedTreeMap = GsonQLHKUtils.mapListFromLinkedTreeMap(baseResponseQLHK.getResult(), BenhVien.class);
                    for (Fragment fragment4 : ((DanhMucActivity) danhMucPresenterImpl.view).getSupportFragmentManager().getFragments()) {
                        if (fragment4 instanceof BenhVienListener) {
                            ((BenhVienListener) fragment4).onBenhVienLoaded(listMapListFromLinkedTreeMap);
                        }
                    }
                } else {
                    DanhMucView danhMucView = danhMucPresenterImpl.view;
                    // On failure the result's toString becomes the error text, or an empty string
                    // when the result is null.
                    String resultText = baseResponseQLHK.getResult() != null ? baseResponseQLHK.getResult().toString() : "";
                    ((DanhMucActivity) danhMucView).notifyError(resultText);
                    break;
                }
                break;
            case 27:
                PrescriptionPresenter prescriptionPresenter = (PrescriptionPresenter) this.target;
                Throwable th7 = (Throwable) obj;
                prescriptionPresenter.getClass();
                th7.printStackTrace();
                ((PrescriptionHostActivity) prescriptionPresenter.view).getClass();
                if (PrescriptionHostActivity.isInForeground) {
                    PrescriptionListView prescriptionListView = prescriptionPresenter.view;
                    Constants.NetworkError networkError4 = ApiErrors.getNetworkError(th7);
                    // A fragment that implements both PrescriptionDetailCallback and
                    // PrescriptionListCallback receives both calls with the same NetworkError.
                    for (Fragment fragment2 : ((PrescriptionHostActivity) prescriptionListView).getSupportFragmentManager().getFragments()) {
                        if (fragment2 instanceof PrescriptionDetailCallback) {
                            ((PrescriptionDetailCallback) fragment2).showError(networkError4);
                        }
                        if (fragment2 instanceof PrescriptionListCallback) {
                            ((PrescriptionListCallback) fragment2).showListError(networkError4);
                        }
                    }
                    break;
                }
                break;
            default:
                // Every kind not matched above ends here, so target must be a
                // ReminderListPresenter and obj a BaseResponse whose object is a ListResponse.
                ReminderListPresenter reminderListPresenter = (ReminderListPresenter) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ((ReminderHostActivity) reminderListPresenter.view).getClass();
                if (ReminderHostActivity.isInForeground) {
                    ReminderView reminderView = reminderListPresenter.view;
                    // The single list read here is passed to every ReminderCallback fragment, so
                    // they all receive the same reference.
                    ArrayList list2 = ((ListResponse) baseResponse2.getObject()).getData();
                    for (Fragment fragment3 : ((ReminderHostActivity) reminderView).getSupportFragmentManager().getFragments()) {
                        if (fragment3 instanceof ReminderCallback) {
                            ((ReminderCallback) fragment3).showReminders(list2);
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Ignores kind: target is cast to PlayerState, and each listener handed in receives that
     * state's current playbackParameters.
     */
    @Override // app.callbacks3.PlayerEvents.EventCallback
    public final void invoke(Object obj) {
        PlayerState playerState = (PlayerState) this.target;
        ((PlayerEvents.Listener) obj).onPlaybackParametersChanged(playerState.playbackParameters);
    }

    /**
     * Ignores kind: target's fragment has the entry at position i removed from its schedule time
     * list, and then the whole adapter is refreshed.
     */
    @Override // app.widget.CalendarViewWidget.OnDateSelectedListener
    public final void onClicked(int i) {
        MedicineReminderFragment medicineReminderFragment = ((ScheduleItemListener) this.target).fragment;
        medicineReminderFragment.scheduleTimeAdapter.times.remove(i);
        medicineReminderFragment.scheduleTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the positive action of a confirm dialog for the screen held in target.
     */
    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        switch (this.kind) {
            case 14:
                BluetoothDeviceActivity.openAppSettings((BluetoothDeviceActivity) this.target);
                break;
            case 17:
                OutgoingCallActivity outgoingCallActivity = (OutgoingCallActivity) this.target;
                outgoingCallActivity.finishCall();
                break;
            case 18:
                MainActivity mainActivity = (MainActivity) this.target;
                String packageName = mainActivity.getPackageName();
                try {
                    // The market: scheme is tried first. If no activity handles it, the web store
                    // listing for the same package name opens instead, and finish runs after
                    // whichever launch succeeded.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                mainActivity.finish();
                break;
            case 20:
                ((EkycActivity) this.target).finish();
                break;
            case 24:
                ((GpsSettingsActivity) this.target).finish();
                break;
            // Any other kind opens the terms screen with the dieuKhoan extra set. Request code
            // 10025 lets the fragment's result handler recognise the reply.
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.getClass();
                FragmentActivity activity = homeFragment.getActivity();
                Intent intent = new Intent(activity, (Class<?>) DieuKhoanSuDungActivity_.class);
                intent.putExtra("dieuKhoan", true);
                homeFragment.startActivityForResult(intent, 10025);
                break;
        }
    }
}
