/*
 * Routes many unrelated asynchronous results and dialog answers to the screen or presenter that
 * owns them. The constructor stores a target object and an integer kind. accept, apply and
 * onConfirm switch on kind and cast the target to the class that branch expects. accept feeds
 * loaded data or errors into presenters' views, apply maps a service to the request it should send
 * or turns a token response into user info, and onConfirm finishes screens or opens system
 * settings. invoke, onActivityResult and onComplete ignore kind and each serve one target type.
 */
package app.callbacks3;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.ThanhToanLaiParam;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.appointment.AppointmentListFragment;
import app.appointment.AppointmentListUpdater;
import app.appointment.AppointmentPresenter;
import app.appointment.AppointmentPresenterContract;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.callbacks2.DataPresenter;
import app.callbacks2.TransactionHistoryAdapter;
import app.callbacks2.TransactionHistoryBaseFragment;
import app.callbacks2.TransactionHistoryContract;
import app.clinic.MedicalHistoryTabsFragment;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.danhmuc.DanhMucActivity;
import app.danhmuc.DanhMucPresenterImpl;
import app.danhmuc.DanhMucView;
import app.danhmuc.ProvinceListener;
import app.dialog.ProfilePresenter;
import app.dialog2.DialogUtils;
import app.util.StringUtils;
import app.dispatch.ActivityLauncher;
import app.ekyc.VerifyProfileActivity;
import app.home.PatientPresenter;
import app.listeners.MainActivity;
import app.listeners.NotificationRedirectActivity;
import app.listeners.SetRefreshingRunnable;
import app.location.LocationActivity;
import app.login2.LoginRepositoryImpl;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.galbemex.GpsSettingsActivity;
import app.advisory.ResultListFragment;
import app.auth.AuthPresenterImpl;
import app.auth.AuthView;
import app.reminder.MedicineReminderFragment;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.reminder.ReminderView;
import app.resource.StringResources;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.dorrinex.login2.UserInfoResponse;
import accountlink.AccountLinkPresenterImpl;
import app.callback.TokenCallback;
import calling.OutgoingCallActivity;
import exam.registration.ExamRegistrationPresenter;
import insurance.InsuranceCardFragment;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;
import widget.CalendarViewWidget;
import logging.AppLogger;

/**
 * Implements six callback interfaces so one class can be passed wherever any of them is expected.
 * The target and kind given at construction decide which branch runs, so a caller must pair each
 * kind with a target of the matching class, or the cast in that branch fails with a
 * ClassCastException.
 */
public final class CallbackDispatcher
        implements CalendarViewWidget.OnDateSelectedListener, ThrowingConsumer, ThrowingFunction,
        ActivityResultCallback, DialogUtils.ConfirmCallback, OnCompleteListener {

    /**
     * Chooses the branch in accept, apply and onConfirm. A value not listed in a switch falls into
     * that method's default branch rather than being ignored.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Its expected class depends on both kind and the
     * interface method being called.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes the target's current repeat mode to the listener it is given.
     */
    @Override
    public final void invoke(Object o) {
        final PlayerState k1 = (PlayerState) this.target;
        ((PlayerEvents.Listener) o).onRepeatModeChanged(k1.repeatMode);
    }

    /**
     * Starts a device scan only when the launched activity reports RESULT_OK. A cancelled or
     * failed result leaves the activity as it was.
     */
    @Override
    public final void onActivityResult(Object o) {
        final BluetoothDeviceActivity k1 = (BluetoothDeviceActivity) this.target;
        final ActivityResult result = (ActivityResult) o;
        final boolean z = BluetoothDeviceActivity.canRequestPermissions;
        k1.getClass();
        if (result.getResultCode() == Activity.RESULT_OK) {
            k1.startScan();
        }
    }

    /**
     * Kinds 2, 10, 13, 14, 20, 24 and 26 receive a Throwable from a failed load. The other kinds
     * receive a list or a response object from a successful one.
     */
    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            // Hands the loaded list straight to the presenter's view, with no check that the view
            // is still shown.
            case 1: {
                final AccountLinkPresenterImpl presenter = (AccountLinkPresenterImpl) this.target;
                final List list = (List) o;
                ((TokenCallback) presenter.view).onItemsLoaded(list);
                return;
            }
            // Shows an indefinite snackbar (duration -2 is Snackbar.LENGTH_INDEFINITE) on the
            // authentication screen's background layout. It also logs the full stack trace under
            // the tag onGetAttributesFailure.
            case 2: {
                final AuthPresenterImpl presenter = (AuthPresenterImpl) this.target;
                final Throwable e1 = (Throwable) o;
                final AuthView b1 = presenter.view;
                e1.getMessage();
                DorriNexAuthenticationFragment dorriNexAuthenticationFragment = (DorriNexAuthenticationFragment) b1;
                Snackbar.make(dorriNexAuthenticationFragment.llBackgroudAuthentication, StringResources.dorrinex_str_error_connect_server, -2).show();
                Log.e("onGetAttributesFailure", Log.getStackTraceString(e1));
                return;
            }
            // Sets the loader state to 2 and shows a long toast from a string resource, whether or
            // not the activity is still visible.
            case 10: {
                final MainActivity activity = (MainActivity) this.target;
                final Throwable e1 = (Throwable) o;
                String s = MainActivity.TAG;
                activity.setLoaderState(2, null);
                e1.printStackTrace();
                Toast.makeText(activity, activity.getString(com.briveren.it3.ralvaza.R.string.khong_co_thong_tin_ho_so), Toast.LENGTH_LONG).show();
                return;
            }
            // On error the service list is replaced by an empty list, but only while the
            // activity's started flag is set, so a closed screen is not touched.
            case 13: {
                final ServiceDetailPresenter presenter = (ServiceDetailPresenter) this.target;
                final Throwable e1 = (Throwable) o;
                presenter.getClass();
                e1.printStackTrace();
                ServiceDetailActivity b1 = (ServiceDetailActivity) presenter.view;
                if (b1.started) {
                    b1.updateServiceList(new ArrayList<>());
                }
                return;
            }
            case 14: {
                final RegistrationPresenterImpl presenter = (RegistrationPresenterImpl) this.target;
                final Throwable e1 = (Throwable) o;
                presenter.getClass();
                e1.printStackTrace();
                RegistrationActivity a1 = (RegistrationActivity) presenter.view;
                a1.getClass();
                // isStarted is a static field, so this check reflects the RegistrationActivity
                // class as a whole rather than the particular view held by this presenter.
                final boolean z = RegistrationActivity.isStarted;
                if (z) {
                    RegistrationView b1 = presenter.view;
                    Constants.NetworkError e2 = ApiErrors.getNetworkError(e1);
                    ((RegistrationActivity) b1).showNetworkError(e2);
                }
                return;
            }
            // Shows linked accounts only when the view reports that an account is linked. The
            // response object must be a ListResponse, or the cast fails.
            case 16: {
                final PatientPresenter presenter = (PatientPresenter) this.target;
                final BaseResponse response = (BaseResponse) o;
                if (presenter.view.isAccountLinked()) {
                    ListResponse listResponse = (ListResponse) response.getObject();
                    presenter.view.showLinkedAccounts(listResponse.getData());
                }
                return;
            }
            case 17: {
                final DanhMucPresenterImpl presenter = (DanhMucPresenterImpl) this.target;
                final BaseResponseQLHK qlhk = (BaseResponseQLHK) o;
                presenter.getClass();
                // An error code of 0 means success. The result is mapped to Province objects and
                // given to every fragment of the activity that implements ProvinceListener, so
                // several fragments can receive the same list.
                if (qlhk.getErrorCode() == 0) {
                    ArrayList<Province> list = GsonQLHKUtils.mapListFromLinkedTreeMap(qlhk.getResult(), Province.class);
                    for (Fragment next : ((DanhMucActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (next instanceof ProvinceListener) {
                            ((ProvinceListener) next).onProvincesLoaded(list);
                        }
                    }
                } else {
                    DanhMucView b1 = presenter.view;
                    // A null result gives an empty error message instead of the text "null".
                    String s = qlhk.getResult() != null ? qlhk.getResult().toString() : "";
                    ((DanhMucActivity) b1).notifyError(s);
                }
                return;
            }
            // Shows the data string of a DefaultResponse, but only while the view reports it is
            // active.
            case 18: {
                final ProfilePresenter presenter = (ProfilePresenter) this.target;
                final BaseResponse response = (BaseResponse) o;
                if (presenter.view.isActive()) {
                    presenter.view.showMessage(((DefaultResponse) response.getObject()).getData());
                }
                return;
            }
            case 19: {
                final AppointmentPresenter presenter = (AppointmentPresenter) this.target;
                final BaseResponse response = (BaseResponse) o;
                // Runs only while the fragment is attached. It first stops the pull-to-refresh
                // spinner and sets loader state 1, then switches between the empty view and the
                // list.
                if (((AppointmentListFragment) presenter.view).isAdded()) {
                    ((AppointmentListFragment) presenter.view).setRefreshing(false);
                    AppointmentPresenterContract a1 = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    AppointmentListFragment fragment = (AppointmentListFragment) a1;
                    fragment.setLoaderState2(1, fragment.swipeRefreshLayout);
                    // A null or empty list shows the empty view.
                    if (data != null && data.size() > 0) {
                        fragment.emptyLayout.setVisibility(View.GONE);
                        fragment.listView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                        fragment.listView.setVisibility(View.GONE);
                    }
                    // runOnUiThread runs the update at once when already on the UI thread and
                    // queues it otherwise. In either case it runs after the visibility switch
                    // above.
                    fragment.activity.runOnUiThread(new AppointmentListUpdater(fragment, data));
                }
                return;
            }
            case 20: {
                final ReminderListPresenter presenter = (ReminderListPresenter) this.target;
                final Throwable e1 = (Throwable) o;
                presenter.getClass();
                e1.printStackTrace();
                ReminderHostActivity a1 = (ReminderHostActivity) presenter.view;
                a1.getClass();
                // isInForeground is static, so the error is shown whenever any
                // ReminderHostActivity has set it, not just the view of this presenter.
                boolean z = ReminderHostActivity.isInForeground;
                if (z) {
                    ReminderView a12 = presenter.view;
                    Constants.NetworkError e2 = ApiErrors.getNetworkError(e1);
                    ((ReminderHostActivity) a12).showNetworkError(e2);
                }
                return;
            }
            case 22: {
                final DataPresenter presenter = (DataPresenter) this.target;
                final BaseResponse response = (BaseResponse) o;
                if (((TransactionHistoryBaseFragment) presenter.view).isAdded()) {
                    TransactionHistoryContract transactionHistoryContract = presenter.view;
                    ListResponse listResponse = (ListResponse) response.getObject();
                    ArrayList data = listResponse.getData();
                    TransactionHistoryBaseFragment fragment = (TransactionHistoryBaseFragment) transactionHistoryContract;
                    TransactionHistoryAdapter adapter = fragment.adapter;
                    // The adapter now holds the same list object that the response returned, which
                    // may be null.
                    adapter.items = data;
                    adapter.notifyDataSetChanged();
                    fragment.setLoaderState2(1, null);
                    TransactionHistoryBaseFragment attached = (TransactionHistoryBaseFragment) presenter.view;
                    // The spinner is stopped only when the fragment still has a view and a swipe
                    // layout. The change is posted to that layout, so it runs on the layout's
                    // message queue after the current work.
                    if (attached.getView() != null) {
                        View refreshView = attached.swipeRefreshLayout;
                        if (refreshView != null) {
                            refreshView.post(new SetRefreshingRunnable(2, attached, false));
                        }
                    }
                }
                return;
            }
            case 24: {
                final ExamRegistrationPresenter presenter = (ExamRegistrationPresenter) this.target;
                final Throwable e1 = (Throwable) o;
                presenter.getClass();
                e1.printStackTrace();
                if (presenter.view.isActive()) {
                    // ApiErrors turns the raw Throwable into a NetworkError for the view. It is
                    // shown only while the view reports that it is active.
                    Constants.NetworkError e2 = ApiErrors.getNetworkError(e1);
                    presenter.view.showError(e2);
                }
                return;
            }
            case 26: {
                final PatientInfoPresenterImpl presenter = (PatientInfoPresenterImpl) this.target;
                final Throwable e1 = (Throwable) o;
                presenter.getClass();
                e1.printStackTrace();
                // Only while the fragment is added, the loader is set to state 2 and the mapped
                // error goes to the fragment's network error handler with false as its second
                // argument.
                if (((PatientInfoBaseFragment) presenter.view).isAdded()) {
                    PatientInfoView a12 = presenter.view;
                    Constants.NetworkError e2 = ApiErrors.getNetworkError(e1);
                    BaseFragment c_ = (PatientInfoBaseFragment) a12;
                    c_.setLoaderState2(2, null);
                    c_.handleNetworkError2(e2, false);
                }
                return;
            }
            // Every kind not listed above is handled here, as ward results for the contact form.
            // Each ward becomes a Catalog, with its code as id and its name as name. A null or
            // empty list leaves the current wards unchanged.
            default: {
                final ContactUpdatePresenterImpl presenter = (ContactUpdatePresenterImpl) this.target;
                final BaseResponse response = (BaseResponse) o;
                if (((ContactInfoFormFragment) presenter.view).isAdded()) {
                    ContactInfoView a12 = presenter.view;
                    ListResponse listResponse = (ListResponse) response.getObject();
                    ArrayList data = listResponse.getData();
                    ContactInfoFormFragment form = (ContactInfoFormFragment) a12;
                    form.getClass();
                    if (data != null && data.size() > 0) {
                        ArrayList<Catalog> list = new ArrayList<>();
                        for (PhuongXa xa : (ArrayList<PhuongXa>) data) {
                            Catalog catalog = new Catalog();
                            catalog.setId(xa.getMaPhuongXa());
                            catalog.setName(xa.getTenPhuongXa());
                            list.add(catalog);
                        }
                        // Both the backing list and the adapter are cleared before refilling, so a
                        // repeated load replaces the wards instead of appending to them.
                        form.wardList.clear();
                        form.wardAdapter.clear();
                        form.wardList.addAll(list);
                        form.wardAdapter.notifyDataSetChanged();
                        form.wardSpinner.setItem(list);
                        // no pending ward to restore: select the first entry
                        if (StringUtils.isEmpty(form.wardValue)) {
                            form.wardSpinner.setSelection(0);
                        } else {
                            // Selects the ward remembered in wardValue and then clears it. For
                            // example, with wardValue "X" the first load selects X and sets
                            // wardValue to "", so the next load falls back to index 0.
                            form.selectSpinnerItem(form.wardSpinner, form.wardValue);
                            form.wardValue = "";
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 3 turns a token response into user info. Kinds 4 to 6 and the default branch treat
     * target as the request argument and o as the service, and return that service call's result
     * unchanged. IOException is declared because new String(bytes, "UTF-8") can throw
     * UnsupportedEncodingException.
     */
    @Override
    public final Object apply(Object o) throws IOException {
        switch (this.kind) {
            case 3: {
                final LoginRepositoryImpl presenter = (LoginRepositoryImpl) this.target;
                final DorriNexTokenResponse response = (DorriNexTokenResponse) o;
                Object userInfoResponse = null;
                if (response != null) {
                    // The token response is stored on the account before any decoding, so it is
                    // kept even when the token carries no payload.
                    presenter.storage.account.tokenResponse = response;
                    // decode idToken to get userInfo
                    String[] idToken = response.idToken.split("\\.");
                    if (idToken != null && idToken.length > 1) {
                        // The part is decoded with the URL-safe Base64 alphabet. The resulting
                        // bytes are read as UTF-8 JSON and mapped to UserInfoResponse with Gson.
                        byte[] data = Base64.decode(idToken[1], Base64.URL_SAFE);
                        String userInfo = new String(data, "UTF-8");
                        userInfoResponse = new com.google.gson.Gson().fromJson(userInfo, UserInfoResponse.class);
                    }
                    // A non-null response always returns a stream of the user info; one with no
                    // payload fails it. Only a null response returns plain null.
                    userInfoResponse = io.reactivex.Observable.just(userInfoResponse);
                } else {
                    presenter.getClass();
                }
                return userInfoResponse;
            }
            case 4: {
                final TuChoiBenhVienParam k1 = (TuChoiBenhVienParam) this.target;
                // The parameter object held in target is passed to the IoT service call, and its
                // result is returned as is.
                return ((IoTService) o).tuChoiBenhVienDeNghi(k1);
            }
            case 5: {
                final ThanhToanLaiParam k1 = (ThanhToanLaiParam) this.target;
                // Same pattern with the patient service: target supplies the argument and o
                // supplies the service.
                return ((PatientService) o).thanhToanLai(k1);
            }
            case 6: {
                final DangKyKhamBenhParam k1 = (DangKyKhamBenhParam) this.target;
                return ((PatientService) o).dangKyKhamBenh(k1);
            }
            default: {
                final Integer k1 = (Integer) this.target;
                // Every kind not listed above lands here. Target must be an Integer id, which is
                // passed to the patient service.
                return ((PatientService) o).xoaLichTaiKham(k1);
            }
        }
    }

    /**
     * Runs after the user confirms a dialog. Each kind picks the screen and the action, and any
     * unlisted kind finishes the VerifyProfileActivity held in target.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 9: {
                final OutgoingCallActivity activity = (OutgoingCallActivity) this.target;
                int b1 = OutgoingCallActivity.CallCodes.DEFAULT_CODE;
                int s = OutgoingCallActivity.INITIAL_CODE;
                activity.finishCall();
                return;
            }
            case 11: {
                final NotificationRedirectActivity activity = (NotificationRedirectActivity) this.target;
                int y = NotificationRedirectActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent = new Intent(activity, DangNhapActivity_.class);
                int c2 = ActivityLauncher.DEFAULT_FLAGS;
                // Starts the login screen for a result with request code 10002, so the answer
                // comes back to this activity's result handler under that code.
                ActivityLauncher.ActivityStarter.startActivityForResult(activity, intent, 10002, null);
                return;
            }
            case 12: {
                final LocationActivity activity = (LocationActivity) this.target;
                int q = LocationActivity.DEFAULT_CODE;
                activity.getClass();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from the app's own package name makes the settings screen
                // open this app's details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
            case 21: {
                final MedicineReminderFragment fragment = (MedicineReminderFragment) this.target;
                int i = MedicineReminderFragment.DEFAULT_REQUEST_ID;
                fragment.getClass();
                Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS", Uri.parse(app.lottie.StringBuilderFactory.of("package:").append(fragment.getContext().getPackageName()).toString()));
                // Tries the app notification settings screen first. If no activity handles it,
                // ActivityNotFoundException is thrown and the general app details page opens
                // instead. Both use a "package:" URI built from the fragment context's package
                // name.
                try {
                    fragment.startActivity(intent2);
                } catch (ActivityNotFoundException e1) {
                    fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(app.lottie.StringBuilderFactory.of("package:").append(fragment.getContext().getPackageName()).toString())));
                }
                return;
            }
            case 23: {
                final ResultListFragment fragment = (ResultListFragment) this.target;
                int u = ResultListFragment.DEFAULT_VALUE;
                fragment.getClass();
                // The host activity is given RESULT_OK and finished before MainActivity_ is
                // started. The request code -1 is below zero, so Android treats this as a plain
                // start and delivers no result back.
                fragment.activity.setResult(Activity.RESULT_OK, new Intent());
                fragment.activity.finish();
                int i = MainActivity_.UNSET;
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivityForResult(new Intent(activity, MainActivity_.class), -1);
                return;
            }
            case 25: {
                final BaseFragment fragment = (InsuranceCardFragment) this.target;
                int z = InsuranceCardFragment.DEFAULT_POSITION;
                fragment.getClass();
                final Intent intent = new Intent();
                // The caller receives RESULT_CANCELED together with the boolean extra
                // ACTIVITY_ACTION_CLOSE set to true, after which the host activity finishes.
                intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                fragment.activity.setResult(Activity.RESULT_CANCELED, intent);
                fragment.activity.finish();
                return;
            }
            case 28: {
                ((MedicalHistoryTabsFragment) this.target).hostActivity.finish();
                return;
            }
            default: {
                ((VerifyProfileActivity) this.target).finish();
                return;
            }
        }
    }

    /**
     * Handles the outcome of a location settings check. If the settings already fit, it asks for
     * fine and coarse location permissions through permissionLauncher. If they need a change the
     * user can make, it shows the system resolution dialog.
     */
    @Override
    public final void onComplete(Task task) {
        final GpsSettingsActivity activity = (GpsSettingsActivity) this.target;
        final int n = GpsSettingsActivity.DEFAULT_RESULT;
        activity.getClass();
        try {
            // getResult(ApiException.class) rethrows a failed task's ApiException as is, so the
            // catch below can read its status code.
            final LocationSettingsResponse result = ((Task<LocationSettingsResponse>) task).getResult(ApiException.class);
            AppLogger.logger.i("showDialog Permissions onComplete", new Object[0]);
            activity.permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        } catch (ApiException ex) {
            AppLogger.logger.w(ex, "checkLocationSettings throw exception", new Object[0]);
            // Only RESOLUTION_REQUIRED leads to further action. Any other status code is just
            // logged by the warning above.
            switch (ex.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        final ResolvableApiException ex2 = (ResolvableApiException) ex;
                        // The user's choice in the resolution dialog is delivered to the
                        // activity's result handler with request code 100.
                        ex2.startResolutionForResult(activity, 100);
                    } catch (IntentSender.SendIntentException | ClassCastException ex5) {
                    }
                    break;
            }
        }
    }
}
