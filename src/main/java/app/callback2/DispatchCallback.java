/*
 * Routes callbacks from many screens through one class. Each instance pairs a receiver object with
 * an integer kind, and accept, apply and onConfirm each switch on that kind to cast the receiver
 * and run the matching branch. accept pushes request results or errors into views, often only
 * while the owning activity is flagged active, foregrounded or started. apply turns an emitted
 * service or response into the next request, and onConfirm runs the action behind a confirm
 * dialog. onCancel and onDateSelected make an edit field focusable again. The kind given at
 * construction must suit the receiver type that the later method's branch casts to, because no
 * branch checks it first.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.auth.AuthPresenterImpl;
import app.base.BaseFragment;
import app.booking.BookingFragment;
import app.callbacks.PatientServiceCall;
import app.callbacks3.ResponseMapper;
import app.clinic.PatientRecordPresenter;
import app.clinic.RecordActivity;
import app.clinic.RecordCallback;
import app.clinic.RecordPresenterHost;
import app.data.calls.AccountManager;
import app.data.calls.PatientRequests;
import app.dialog2.DialogUtils;
import app.dialog2.PrefsManager;
import app.util.StringUtils;
import app.dispatch2.ThemGiayToPresenter;
import app.listeners.MainActivity;
import app.location.LocationActivity;
import app.location.LocationMapFragment;
import app.location.MapPresenter;
import app.login.LoginScreen;
import app.lottie.StringBuilderFactory;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailListener;
import app.medicalrecord.ServiceDetailPresenter;
import app.otp2.OtpCountDownTimer;
import app.alnomex.AddHoSoActivity;
import app.home.PatientPresenter;
import app.home.PatientSelectFragment;
import app.home.PatientView;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListCallback;
import app.prescription2.PrescriptionListView;
import app.prescription2.PrescriptionPresenter;
import app.registration.OtpPresenter;
import app.reminder.MedicineReminderFragment;
import app.dialog.ProfilePresenter;
import app.reminder.ReminderListPresenter;
import app.resource.StringResources;
import app.base.BaseActivity;
import app.sharehistory.ShareDeleteListener;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.SharedExamHistoryFragment;
import app.sharehistory.SharingPresenter;
import app.sharehistory.BrilaTorContract;
import app.ui2.SwipeActionCallback;
import app.username.UsernamePresenterImpl;
import app.username.UsernameView;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import dorrinex.ErrorResponse2;
import widget.CalendarViewWidget;

import com.google.android.material.snackbar.Snackbar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HuyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.ThongTinHoSoActivity_;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Kind numbers are shared by accept, apply and onConfirm, but each method covers its own set. Each
 * switch sends any unlisted kind to its default branch, so a kind meant for another method lands
 * there and fails on that branch's cast.
 */
public final class DispatchCallback implements CalendarViewWidget.OnDateSelectedListener, ThrowingConsumer,
        ThrowingFunction, DialogUtils.ConfirmCallback, DialogUtils.CancelCallback,
        SwipeActionCallback.SwipeButtonListener, DialogUtils.DateSelectCallback {
    /**
     * Chooses the branch in accept, apply and onConfirm. It is fixed at construction.
     */
    public final int kind;
    /**
     * Cast by the chosen branch to a presenter, activity, fragment, request body or edit field. A
     * type that does not match shows up only as a ClassCastException when the callback fires.
     */
    public final Object receiver;

    @Override
    public final void accept(Object value) {
        // The value is a Throwable for kinds 1, 3, 11, 18, 19 and 27 and for default. It is an
        // ErrorResponse2 for kind 2 and a BaseResponse for kinds 8, 12, 14, 20, 24 and 31. Kind 30
        // does not read it.
        switch (kind) {
            case 1:
                // Kinds 1 and 2 hand off to static handlers on AuthPresenterImpl, passing the
                // presenter explicitly.
                AuthPresenterImpl.handleFailure((AuthPresenterImpl) receiver, (Throwable) value);
                return;
            case 2:
                AuthPresenterImpl.onAuthenticatorLoaded((AuthPresenterImpl) receiver, (ErrorResponse2) value);
                return;
            case 3: {
                UsernamePresenterImpl presenter = (UsernamePresenterImpl) receiver;
                Throwable error = (Throwable) value;
                UsernameView view = presenter.view;
                error.getMessage();
                // -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays until dismissed.
                // The view must be a DorriNexNewUsernameFragment for the cast that reaches its
                // background layout.
                Snackbar.make(((DorriNexNewUsernameFragment) view).llBackgroudNewUsername,
                        StringResources.dorrinex_str_error_connect_server, -2).show();
                // The full stack trace is logged because the snackbar shows only a generic
                // message.
                Log.e("onGetAttributesFailure", Log.getStackTraceString(error));
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) receiver;
                BaseResponse response = (BaseResponse) value;
                // The loader state is updated before the list is checked, so it changes whether or
                // not the list has entries.
                activity.setLoaderState(1, null);
                // Only the first entry is used. With three profiles, healthProfile becomes element
                // 0 and the other two are ignored. An empty list sets healthProfile to null
                // instead.
                if (((ListResponse) response.getObject()).getData().size() > 0) {
                    HoSoCaNhan profile = (HoSoCaNhan) ((ListResponse) response.getObject()).getData().get(0);
                    activity.healthProfile = profile;
                    String title;
                    String message;
                    String negative;
                    String positive;
                    DialogUtils.ConfirmCallback callback;
                    // Three outcomes are possible. If getCoThongTin is 0, a dialog appears whose
                    // confirm runs ImageUploadMapper kind 3. Otherwise, a non-zero
                    // DIAPHUONG_STATUS opens the profile screen at once. A zero status shows a
                    // different message whose confirm runs SparseCallbackBinder kind 3.
                    // DIAPHUONG_STATUS must not be null, because intValue is called on it.
                    if (profile.getCoThongTin() == 0) {
                        title = activity.getString(com.briveren.it3.ralvaza.R.string.thong_bao);
                        message = activity.getString(com.briveren.it3.ralvaza.R.string.thongbao_hoso_chuadu_thongtin);
                        negative = activity.getString(com.briveren.it3.ralvaza.R.string.dong);
                        positive = activity.getString(com.briveren.it3.ralvaza.R.string.dongy);
                        callback = new ImageUploadMapper(3, activity, profile);
                    } else {
                        // A profile whose local status is set opens directly
                        if (profile.getDIAPHUONG_STATUS().intValue() != 0) {
                            Intent intent = new Intent(activity, ThongTinHoSoActivity_.class);
                            intent.putExtra("isChonBenhNhanContinue", Boolean.FALSE);
                            intent.putExtra("hoSoCaNhan", profile);
                            intent.putExtra("flow", "XEM_HOSO");
                            // A negative request code such as -1 means no result comes back to the
                            // activity, so this acts as a plain start of the profile screen.
                            ActivityCompat.startActivityForResult(activity, intent, -1, null);
                            return;
                        }
                        title = activity.getString(com.briveren.it3.ralvaza.R.string.thong_bao);
                        message = activity.getString(com.briveren.it3.ralvaza.R.string.thongbao_hoso_thongtin_cu);
                        negative = activity.getString(com.briveren.it3.ralvaza.R.string.dong);
                        positive = activity.getString(com.briveren.it3.ralvaza.R.string.dongy);
                        callback = new SparseCallbackBinder(3, activity, profile);
                    }
                    // Both dialog branches meet here, each with its own message text and confirm
                    // callback.
                    DialogUtils.showConfirmDialog(activity, title, message, negative, null, positive, callback);
                } else {
                    activity.healthProfile = null;
                }
                return;
            }
            case 11: {
                MapPresenter presenter = (MapPresenter) receiver;
                Throwable error = (Throwable) value;
                // The error is logged as a warning and only the loading indicator is hidden. No
                // message is shown to the user.
                Timber.w(error, "getDiaDiemQuanhDay throw exception", new Object[0]);
                ((LocationMapFragment) presenter.view).showLoading(false);
                return;
            }
            case 12: {
                ReminderListPresenter presenter = (ReminderListPresenter) receiver;
                BaseResponse response = (BaseResponse) value;
                app.reminder.ReminderHostActivity view = (app.reminder.ReminderHostActivity) presenter.view;
                // Results that arrive while the host is not in the foreground are dropped.
                if (app.reminder.ReminderHostActivity.isInForeground) {
                    // Every attached fragment that implements ReminderCallback gets the same list.
                    // Other fragments are skipped, and if none match, the data is discarded.
                    for (Fragment fragment : view.getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof app.reminder.ReminderCallback) {
                            ((app.reminder.ReminderCallback) fragment).showReminders(((ListResponse) response.getObject()).getData());
                        }
                    }
                }
                return;
            }
            case 14: {
                PrescriptionPresenter presenter = (PrescriptionPresenter) receiver;
                BaseResponse response = (BaseResponse) value;
                // Follows the same pattern as the reminder list. The data is read once and given
                // to every PrescriptionListCallback fragment, but only while the static
                // PrescriptionHostActivity.isInForeground is true.
                if (PrescriptionHostActivity.isInForeground) {
                    PrescriptionListView view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((PrescriptionHostActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PrescriptionListCallback) {
                            ((PrescriptionListCallback) fragment).showPrescriptions(data);
                        }
                    }
                }
                return;
            }
            case 18: {
                ProfilePresenter presenter = (ProfilePresenter) receiver;
                Throwable error = (Throwable) value;
                // The trace is printed whatever state the view is in. The mapped network error is
                // shown only if the view reports itself active.
                error.printStackTrace();
                if (presenter.view.isActive()) {
                    presenter.view.showNetworkError(ApiErrorMapper.toNetworkError(error));
                }
                return;
            }
            case 19: {
                PatientRecordPresenter presenter = (PatientRecordPresenter) receiver;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // The guard is RecordActivity's static isStarted flag. The presenter's view is
                // then cast to RecordActivity to reach its fragments, and every RecordCallback
                // among them gets the same mapped error.
                if (RecordActivity.isStarted) {
                    RecordPresenterHost view = presenter.view;
                    Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
                    for (Fragment fragment : ((RecordActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RecordCallback) {
                            ((RecordCallback) fragment).showNetworkError(networkError);
                        }
                    }
                }
                return;
            }
            case 20: {
                ServiceDetailPresenter presenter = (ServiceDetailPresenter) receiver;
                BaseResponse response = (BaseResponse) value;
                // Here the guard is the view's own started field, not a static flag, so it follows
                // the state of that particular activity instance.
                if (((ServiceDetailActivity) presenter.view).started) {
                    ((ServiceDetailActivity) presenter.view).updateServiceList(((ListResponse) response.getObject()).getData());
                }
                return;
            }
            case 24: {
                patient.info.PatientInfoPresenterImpl presenter = (patient.info.PatientInfoPresenterImpl) receiver;
                BaseResponse response = (BaseResponse) value;
                // isAdded keeps the code from touching the spinner and adapter of a fragment that
                // is no longer attached.
                if (((patient.info.PatientInfoBaseFragment) presenter.view).isAdded()) {
                    patient.info.PatientInfoView view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    patient.info.PatientInfoBaseFragment fragment = (patient.info.PatientInfoBaseFragment) view;
                    // A null or empty list leaves the current nationality items as they are.
                    if (data != null && data.size() > 0) {
                        // Each QuocTich becomes a Catalog, with getQuoctich as id and
                        // getTenquoctich as name. Two nationalities therefore give two Catalog
                        // entries in the same order.
                        ArrayList<Catalog> list = new ArrayList<>();
                        for (QuocTich quocTich : (ArrayList<QuocTich>) data) {
                            Catalog catalog = new Catalog();
                            catalog.setId(quocTich.getQuoctich());
                            catalog.setName(quocTich.getTenquoctich());
                            list.add(catalog);
                        }
                        // Both the backing list and the adapter are cleared before refilling, so
                        // loading again does not duplicate entries.
                        fragment.nationalityItems.clear();
                        fragment.nationalityAdapter.clear();
                        fragment.nationalityItems.addAll(list);
                        fragment.nationalityAdapter.notifyDataSetChanged();
                        fragment.nationalitySpinner.setItem(list);
                        // Restore the saved nationality, else pick the first entry
                        if (!StringUtils.isNullOrEmpty(fragment.mQuocTich)) {
                            fragment.selectSpinnerItem(fragment.nationalitySpinner, fragment.mQuocTich);
                        } else {
                            fragment.nationalitySpinner.setSelection(0);
                        }
                    }
                }
                return;
            }
            case 27: {
                app.alnomex.PatientPresenter presenter = (app.alnomex.PatientPresenter) receiver;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // AddHoSoActivity.isActive is static, so the error is dropped whenever that flag
                // is false. This holds whichever view instance the presenter holds.
                if (AddHoSoActivity.isActive) {
                    app.alnomex.AddHoSoView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
                    ((AddHoSoActivity) view).showNetworkError(networkError);
                }
                return;
            }
            case 30: {
                ReminderListPresenter presenter = (ReminderListPresenter) receiver;
                app.reminder.ReminderHostActivity view = (app.reminder.ReminderHostActivity) presenter.view;
                // The edited reminder is saved: its fragment sets its alarms again.
                if (app.reminder.ReminderHostActivity.isInForeground) {
                    for (Fragment fragment : view.getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof app.reminder.ReminderActionCallback) {
                            ((app.reminder.ReminderActionCallback) fragment).onSaveClicked();
                        }
                    }
                }
                return;
            }
            // Reached for every kind without its own case. Unlike the other error branches, it
            // maps the error with ApiErrors.getNetworkError. While PatientDetailActivity.isActive
            // holds, the result goes to every ShareDeleteListener fragment.
            default: {
                SharingPresenter presenter = (SharingPresenter) receiver;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                if (PatientDetailActivity.isActive) {
                    BrilaTorContract view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    for (Fragment fragment : ((PatientDetailActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareDeleteListener) {
                            ((ShareDeleteListener) fragment).onDeleteError(networkError);
                        }
                    }
                }
                return;
            }
            // Case 31 still matches its own value even though it comes after default in the
            // source. Only unmatched kinds reach default.
            case 31: {
                app.booking.RegistrationPresenterImpl presenter = (app.booking.RegistrationPresenterImpl) receiver;
                BaseResponse response = (BaseResponse) value;
                // The relationships reach the walk-in registration's fragments only while its
                // activity is started.
                if (app.booking.RegistrationActivity.isStarted) {
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((app.booking.RegistrationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof app.booking.RegistrationFragmentView) {
                            ((app.booking.RegistrationFragmentView) fragment).showCatalogs(data);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kinds 4, 5 and 6 treat the receiver as the request body and the value as the service it
        // is sent through. For example, kind 5 passes a HuyTiemVaccineParam to huyTiemVaccine.
        switch (kind) {
            case 4: {
                ChiaSeBody body = (ChiaSeBody) receiver;
                return ((PatientService) value).tuChoiChiaSe(body);
            }
            case 5: {
                HuyTiemVaccineParam param = (HuyTiemVaccineParam) receiver;
                return ((PatientService) value).huyTiemVaccine(param);
            }
            case 6: {
                ThongTinYBa thongTinYBa = (ThongTinYBa) receiver;
                return ((QLHKService) value).themYBa(thongTinYBa);
            }
            case 13: {
                OtpPresenter presenter = (OtpPresenter) receiver;
                // Kind 13 passes the emitted value on unchanged, wrapped by ApiSingle.just.
                return reactive.ApiSingle.just(value);
            }
            // Every other kind expects an upload response. Its URL is stored on the presenter's
            // paperParam before the patient request, so the parameter that gets sent carries that
            // URL.
            default: {
                ThemGiayToPresenter presenter = (ThemGiayToPresenter) receiver;
                BaseResponse response = (BaseResponse) value;
                presenter.paperParam.setAnhChanDung(((UrlFileResponse) response.getObject()).getUrl());
                PatientRequests.getInstance();
                ThemGiayToParam param = presenter.paperParam;
                // Chains three steps: fetching the patient service, a PatientServiceCall of kind 7
                // with the updated parameter, then ResponseMapper kind 4.
                return ServiceFactory.create(ModuleServiceType.PATIENT_SERVICE)
                        .flatMap(new PatientServiceCall(param, 7)).flatMap(new ResponseMapper(4));
            }
        }
    }

    @Override
    public final void onButtonClick(int position) {
        // position indexes the history adapter's items and must be in range; for example, position
        // 2 reads the third row's maBA.
        SharedExamHistoryFragment fragment = ((SharedExamHistoryFragment.RemoveClickListener) receiver).fragment;
        ArrayList<ThongTinChiaSe> items = fragment.historyAdapter.items;
        Long maBA = items.get(position).getMaBA();
        // A row with a maBA opens a confirm dialog whose confirm runs LocationListHandler kind 4
        // with that id. A row without one shows a toast and deletes nothing. The 1 there is
        // Toast.LENGTH_LONG.
        if (maBA != null) {
            DialogUtils.showConfirmDialog(fragment.context, "Th\u00f4ng b\u00e1o", "B\u1ea1n mu\u1ed1n x\u00f3a l\u1ecbch s\u1eed kh\u00e1m n\u00e0y?",
                    "H\u1ee7y", null, "\u0110\u1ed3ng \u00fd", new LocationListHandler(fragment, maBA, 4));
        } else {
            Toast.makeText(fragment.context, "Xo\u00e1 l\u1ecbch s\u1eed kh\u00e1m th\u1ea5t b\u1ea1i", 1).show();
        }
    }

    @Override
    public final void onConfirm() {
        // Kinds 7 and 9 differ only in receiver type: a BaseActivity or a MainActivity. Both start
        // the login screen for a result with the same request code.
        switch (kind) {
            case 7: {
                BaseActivity activity = (BaseActivity) receiver;
                Intent intent = new Intent(activity, DangNhapActivity_.class);
                ActivityCompat.startActivityForResult(activity, intent, 10002, null);
                return;
            }
            case 9: {
                MainActivity activity = (MainActivity) receiver;
                Intent intent = new Intent(activity, DangNhapActivity_.class);
                ActivityCompat.startActivityForResult(activity, intent, 10002, null);
                return;
            }
            case 10:
                ((LocationActivity) receiver).finish();
                return;
            case 15: {
                // Turn off biometric login and clear the saved password
                LoginScreen screen = (LoginScreen) receiver;
                // The account is read before the password is blanked, so AccountManager keeps the
                // account while only the password is cleared.
                String account = (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac");
                PrefsManager.getInstance().put("", "ncovi_doctor_remember_password_sinh_trac");
                // Both inputs are refilled from storage after the write, so the password field
                // shows the now-empty stored value.
                screen.accountInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac"));
                screen.passwordInput.setText((CharSequence) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password_sinh_trac"));
                AccountManager.getInstance().saveCredentials(account, "");
                // The biometric flag is set to false last, after the credentials have been
                // cleared.
                PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_sinh_trac_hoc");
                // The password login controls are shown and the biometric ones hidden.
                screen.normalLoginLayout.setVisibility(View.VISIBLE);
                screen.biometricLoginLayout.setVisibility(View.GONE);
                screen.biometricPromptText.setVisibility(View.VISIBLE);
                screen.fingerprintIcon.setVisibility(View.GONE);
                return;
            }
            case 16: {
                // Shows the resend layout and sets the countdown text to its zero state. The null
                // check lets this work when the fragment has no timer text view.
                OtpCountDownTimer timer = (OtpCountDownTimer) receiver;
                timer.fragment.resendLayout.setVisibility(View.VISIBLE);
                TextView countdownText = timer.fragment.timerText;
                if (countdownText != null) {
                    countdownText.setText("C\u00f2n 00 ph\u00fat 00 gi\u00e2y");
                }
                return;
            }
            case 21: {
                Fragment fragment = (MedicineReminderFragment) receiver;
                // Opens the system screen for the exact-alarm permission, scoped to this app by a
                // package URI such as package: followed by the package name. getContext is
                // dereferenced, so the fragment must be attached.
                fragment.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                        Uri.parse(StringBuilderFactory.create("package:").append(fragment.getContext().getPackageName()).toString())));
                return;
            }
            case 22: {
                BaseFragment fragment = (BookingFragment) receiver;
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                // Kind 22 finishes with result code 0, which is Activity.RESULT_CANCELED, and kind
                // 23 finishes with RESULT_OK. Both put ACTIVITY_ACTION_CLOSE set to true in the
                // result. setResult comes before finish so the caller receives it.
                fragment.activity.setResult(0, intent);
                fragment.activity.finish();
                return;
            }
            case 23: {
                BaseFragment fragment = (patient.info.PatientInfoBaseFragment) receiver;
                Intent intent = new Intent();
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                fragment.activity.setResult(Activity.RESULT_OK, intent);
                fragment.activity.finish();
                return;
            }
            // Any other kind reloads the patient list through the PatientSelectFragment's
            // presenter.
            default:
                ((PatientSelectFragment) receiver).presenter.reloadPatients();
                return;
        }
    }

    /**
     * Takes the receiver first and the kind second, an order unlike BindingCallback's constructor.
     */
    public DispatchCallback(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void onCancel() {
        // Both flags are set because setFocusable(true) alone does not make the field focusable by
        // touch.
        View view = (MaterialEditText) receiver;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * 17: a birth date was picked for the field (PatientSelectFragment); like onCancel, the field
     * can take focus again.
     */
    @Override
    public final void onDateSelected() {
        onCancel();
    }

    @Override
    public final void invoke(Object value) {
        // The listener needs no call for this event
    }
}
