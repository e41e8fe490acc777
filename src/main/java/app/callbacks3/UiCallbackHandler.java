/*
 * Routes many unrelated callbacks through one class: asynchronous results and errors, service
 * calls inside reactive pipelines, dialog confirmations, a pull-to-refresh, and a stream-track
 * lookup. The integer kind given at construction picks the branch in accept, apply and onConfirm,
 * and each branch casts target, and any incoming value, to the types that kind expects. A
 * mismatched pair therefore throws ClassCastException only when the callback fires, not when the
 * handler is built. Several accept branches first check that the fragment is added or that the
 * activity's static foreground flag is set, and otherwise do nothing beyond printing the error.
 * onRefresh and b never read kind.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.iot.DangKyBenhVienParam;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.ui.main.dangky.DangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import accountlink.DorriNexAccountLinkRepository;
import app.base.BaseActivity;
import app.booking.RegistrationActivity;
import app.booking.RegistrationFragmentView;
import app.booking.RegistrationPresenterImpl;
import app.booking.RegistrationView;
import app.dialog.ProfileListFragment;
import app.dialog.ProfilePresenter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.history2.RegistrationHistoryFragment;
import app.history2.RegistrationHistoryPresenter;
import app.incomingcall.CallPresenterImpl;
import app.listeners.MainActivity;
import app.listeners.NotificationRedirectActivity;
import app.location.LocationMapFragment;
import app.location.MapPresenter;
import app.login.LoginPresenter;
import app.login.LoginScreen;
import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import app.prescription2.PrescriptionDetailCallback;
import app.prescription2.PrescriptionHostActivity;
import app.prescription2.PrescriptionListView;
import app.prescription2.PrescriptionPresenter;
import app.reminder.MedicineReminderFragment;
import app.reminder.ReminderActionCallback;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.reminder.ReminderView;
import app.registration.OtpPresenter;
import app.registration.PersonalInfoFragment;
import app.registration.SmsOtpActivity;
import app.symptom2.SymptomFragment;
import app.terms.TermsFragmentBase;
import app.terms.TermsPresenterImpl;
import app.util.errors.ApiErrors;
import app.clinic.services.DiagnosticsView;
import exam.registration.ExamRegistrationActivity;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import tasks.RefreshRunnable;

import java.util.ArrayList;

// Each kind selects which of the merged callbacks below runs.
public final class UiCallbackHandler implements widget.CalendarViewWidget.OnDateSelectedListener, rh.h_2.b_2, app.util.function.ThrowingFunction, DialogUtils.ConfirmCallback, app.util.function.ThrowingConsumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once in the constructor. Any value with no matching case falls to that method's default
     * branch, so the three switches each give unknown kinds a different meaning.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on: a presenter, activity, fragment, request
     * body, boxed Float or repository, depending on kind.
     */
    public final Object target;

/**
 * Stores the pair without checks, target first and kind second. A kind is only meaningful for the
 * method it was built for: kind 3 selects the IoTService call in apply, but in accept it reaches
 * the default branch and fails casting a DangKyBenhVienParam to PatientInfoPresenterImpl.
 */
public UiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

/**
 * The value is a Throwable or a response object, and which one is decided by kind alone, never by
 * inspecting value. Error branches print the stack trace, then use ApiErrors to turn the Throwable
 * into a message or NetworkError for the view.
 */
@Override
    public final void accept(Object value) {
        switch (kind) {
            case 10: {
                CallPresenterImpl presenter = (CallPresenterImpl) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                // The rejection reaches the presenter with a null first argument, and the only
                // detail it carries is the text from ApiErrors.getErrorMessage.
                presenter.notifyCallRejected(null, ApiErrors.getErrorMessage(throwable));
                break;
            }
            case 12: {
                NotificationRedirectActivity listener = (NotificationRedirectActivity) target;
                Token response = (Token) value;
                int i = NotificationRedirectActivity.DEFAULT_VALUE;
                listener.scheduleLaunch(false);
                break;
            }
            case 13: {
                TermsPresenterImpl presenter = (TermsPresenterImpl) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                // The isAdded guard keeps the loading and terms calls off a fragment that was
                // detached while the request was running.
                if (((TermsFragmentBase) presenter.view).isAdded()) {
                    ((TermsFragmentBase) presenter.view).showLoading(false);
                    ((TermsFragmentBase) presenter.view).showTermsData(null, ApiErrors.getNetworkError(throwable));
                    break;
                } else break;
            }
            case 14: {
                MapPresenter presenter = (MapPresenter) target;
                BaseResponse response = (BaseResponse) value;
                ((LocationMapFragment) presenter.view).showLoading(false);
                // getObject is cast without a check, so responses routed to kind 14 must carry a
                // LocationPaging.
                LocationPaging locationPaging = (LocationPaging) response.getObject();
                ((LocationMapFragment) presenter.view).showPagingResults(locationPaging);
                break;
            }
            case 15: {
                OtpPresenter presenter = (OtpPresenter) target;
                BaseResponse response = (BaseResponse) value;
                ((SmsOtpActivity) presenter.view).handleVerifyResult(null);
                break;
            }
            case 17: {
                RegistrationPresenterImpl presenter = (RegistrationPresenterImpl) target;
                BaseResponse response = (BaseResponse) value;
                ((RegistrationActivity) presenter.view).getClass();
                // isStarted is static on RegistrationActivity, so the check is per class, not per
                // instance.
                if (RegistrationActivity.isStarted) {
                    RegistrationView view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    // Every attached fragment implementing RegistrationFragmentView receives the
                    // same hospital list. If none does, the data is dropped.
                    for (Fragment fragment : ((RegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegistrationFragmentView) {
                            ((RegistrationFragmentView) fragment).showHospitals(data);
                        }
                    }
                }
                break;
            }
            case 19: {
                LoginPresenter presenter = (LoginPresenter) target;
                BaseResponseQLHK response = (BaseResponseQLHK) value;
                // A response arriving after the screen was removed stores no token and does not
                // navigate.
                if (((LoginScreen) presenter.view).isAdded()) {
                    Token result = (Token) response.getResult();
                    LoginScreen view = (LoginScreen) presenter.view;
                    view.setLoaderState2(1, view.loadingLayout);
                    // Saving comes before navigateToMain, so the token is already in PrefsManager
                    // when navigation begins.
                    PrefsManager.getInstance().put(result.getAccess_token(), "TOKEN_QLHK");
                    view.navigateToMain();
                    break;
                } else break;
            }
            case 20: {
                OtpPresenterImpl presenter = (OtpPresenterImpl) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                ((OtpActivity) presenter.view).getClass();
                // isForeground is static. While the activity is in the background, the error is
                // only printed.
                if (OtpActivity.isForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    ((OtpActivity) presenter.view).setLoaderState(2, null);
                    ((OtpActivity) presenter.view).handleNetworkError(networkError, true);
                    break;
                } else break;
            }
            case 21: {
                PrescriptionPresenter presenter = (PrescriptionPresenter) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                ((PrescriptionHostActivity) presenter.view).getClass();
                if (PrescriptionHostActivity.isInForeground) {
                    PrescriptionListView presentationView = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    // The single NetworkError is delivered to every attached
                    // PrescriptionDetailCallback fragment.
                    for (Fragment parent : ((PrescriptionHostActivity) presentationView).getSupportFragmentManager().getFragments()) {
                        if (parent instanceof PrescriptionDetailCallback) {
                            ((PrescriptionDetailCallback) parent).showLoadError(networkError);
                        }
                    }
                }
                break;
            }
            case 23: {
                ProfilePresenter presenter = (ProfilePresenter) target;
                BaseResponse response = (BaseResponse) value;
                // An inactive view gets neither call. The status is compared as a string, so "201"
                // takes the showNoProfiles path just as "500" does.
                if (presenter.view.isActive()) {
                    if (response.getStatusCode().equals("200")) {
                        presenter.view.showLoading();
                    } else {
                        presenter.view.showNoProfiles();
                    }
                }
                break;
            }
            case 24: {
                ReminderListPresenter presenter = (ReminderListPresenter) target;
                BaseResponse response = (BaseResponse) value;
                ((ReminderHostActivity) presenter.view).getClass();
                if (ReminderHostActivity.isInForeground) {
                    ReminderView presentationView = presenter.view;
                    // getObject must be a non-null Integer here, since unboxing a null throws. It
                    // is unboxed once and that same index goes to each ReminderActionCallback
                    // fragment; for example, an Integer 3 calls onRemoveSchedule(3) on each of
                    // them.
                    int indexResponse = ((Integer) response.getObject()).intValue();
                    for (Fragment parent : ((ReminderHostActivity) presentationView).getSupportFragmentManager().getFragments()) {
                        if ((parent instanceof ReminderActionCallback)) {
                            ((ReminderActionCallback) parent).onRemoveSchedule(indexResponse);
                        }
                    }
                }
                break;
            }
            case 26: {
                RegistrationHistoryPresenter presenter = (RegistrationHistoryPresenter) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                // The error state is shown only while the fragment is added. Otherwise, only the
                // stack trace remains.
                if (((RegistrationHistoryFragment) presenter.fragment).isAdded()) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    ((RegistrationHistoryFragment) presenter.fragment).setLoaderState2(2, null);
                    ((RegistrationHistoryFragment) presenter.fragment).handleNetworkError2(networkError, false);
                    RegistrationHistoryFragment historyFragment = (RegistrationHistoryFragment) presenter.fragment;
                    if (historyFragment.getView() != null && historyFragment.swipeRefresh != null) {
                        // Posting queues the RefreshRunnable on the swipe layout's message queue
                        // instead of running it inline. The null checks skip it when the fragment
                        // has no view or no SwipeRefreshLayout.
                        historyFragment.swipeRefresh.post(new RefreshRunnable(1, historyFragment, false));
                        break;
                    }
                }
                break;
            }
            case 28: {
                InsurancePresenterImpl presenter = (InsurancePresenterImpl) target;
                Throwable throwable = (Throwable) value;
                presenter.getClass();
                throwable.printStackTrace();
                // Loading is hidden first, then the loader state and the network error are
                // applied, all under the isAdded guard.
                if (((InsuranceCardFragment) presenter.view).isAdded()) {
                    ((InsuranceCardFragment) presenter.view).showLoading(false);
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    ((InsuranceCardFragment) presenter.view).setLoaderState2(2, null);
                    ((InsuranceCardFragment) presenter.view).handleNetworkError2(networkError, false);
                    break;
                } else break;
            }
            default: {
                // Every accept kind without its own case lands here, so target must be a
                // PatientInfoPresenterImpl and value a BaseResponse whose object is a
                // ListResponse.
                PatientInfoPresenterImpl presenter = (PatientInfoPresenterImpl) target;
                BaseResponse response = (BaseResponse) value;
                if (((PatientInfoBaseFragment) presenter.view).isAdded()) {
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    PatientInfoBaseFragment fragment = (PatientInfoBaseFragment) presenter.view;
                    // Both the backing list and the adapter are cleared before the new data goes
                    // in, so a repeated response replaces the items instead of appending
                    // duplicates.
                    fragment.occupationItems.clear();
                    fragment.occupationAdapter.clear();
                    fragment.occupationItems.addAll(data);
                    fragment.occupationAdapter.notifyDataSetChanged();
                    // The spinner gets the same list, so the restored or default selection below
                    // indexes into the fresh data.
                    fragment.occupationSpinner.setItem(data);
                    // Restore the previous choice when there is one, else select the first entry
                    if (!FormatUtils.isNullOrEmpty(fragment.mNgheNghiep)) {
                        fragment.selectSpinnerItem(fragment.occupationSpinner, fragment.mNgheNghiep);
                    } else {
                        fragment.occupationSpinner.setSelection(0);
                    }
                    break;
                }
                break;
            }
        }
    }

/**
 * Six of the seven branches treat value as a service and call it with the request body held in
 * target, returning whatever that call returns for the next pipeline stage. Kind 2 instead records
 * a token response on the repository.
 */
@Override
    public final Object apply(Object value) {
        switch (kind) {
            case 2: {
                DorriNexAccountLinkRepository repository = (DorriNexAccountLinkRepository) target;
                DorriNexTokenResponse response = (DorriNexTokenResponse) value;
                // The account keeps the previous token response when this one is null, but the
                // null is still passed on to Observable.just, which fails the stream with it.
                if (response != null) {
                    // A non-null response overwrites the token response stored on the account
                    // reached through repository.mapper.
                    repository.mapper.account.tokenResponse = response;
                } else {
                    repository.getClass();
                }
                return io.reactivex.Observable.just(response);
            }
            case 3: {
                DangKyBenhVienParam body = (DangKyBenhVienParam) target;
                return ((IoTService) value).guiDangKyBenhVien(body);
            }
            case 4: {
                // Here target is a boxed Float that is handed to dsBanner unchanged.
                Float distance = (Float) target;
                return ((PatientService) value).dsBanner(distance);
            }
            case 5: {
                ListCsytParam body = (ListCsytParam) target;
                return ((PatientService) value).traCuuCauHinhCsyt(body);
            }
            case 6: {
                CapNhatTTBaoHiemParam body = (CapNhatTTBaoHiemParam) target;
                return ((PatientService) value).capNhatTTBaoHiem(body);
            }
            case 7: {
                LichNhacThuoc body = (LichNhacThuoc) target;
                return ((PatientService) value).themLichNhacThuoc(body);
            }
            // Any kind outside 2 to 7 reaches here, so target must be a ChiaSeBody and value a
            // PatientService.
            default: {
                ChiaSeBody body = (ChiaSeBody) target;
                return ((PatientService) value).dungChiaSe(body);
            }
        }
    }

/**
 * Runs when the user confirms a DialogUtils dialog. Each branch either opens another screen or
 * closes the current one.
 */
@Override
    public final void onConfirm() {
        switch (kind) {
            case 9: {
                BaseActivity activity = (BaseActivity) target;
                int i = BaseActivity.DEFAULT_CODE;
                activity.getClass();
                Intent intent = new Intent(activity, DangKyActivity_.class);
                int code = app.dispatch.ActivityLauncher.DEFAULT_FLAGS;
                // Request code 10001 lets the activity recognise this registration launch when the
                // result comes back to it.
                app.dispatch.ActivityLauncher.startActivityForResult(activity, intent, 10001, null);
                break;
            }
            case 11:
                ((MainActivity) target).finishAffinity();
                break;
            case 16: {
                PersonalInfoFragment fragment = (PersonalInfoFragment) target;
                int i = PersonalInfoFragment.INITIAL_STATE;
                fragment.getClass();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                // The result is set before finish so the caller receives the close flag.
                fragment.activity.setResult(Activity.RESULT_OK, returnIntent);
                fragment.activity.finish();
                break;
            }
            case 18: {
                LoginScreen screen = (LoginScreen) target;
                int i = LoginScreen.REQUEST_NONE;
                screen.getClass();
                int i2 = DangNhapActivity_.defaultIndex;
                FragmentActivity activity = screen.getActivity();
                // Starting from the fragment, not its activity, delivers the 10002 result to the
                // fragment's own onActivityResult.
                screen.startActivityForResult(new Intent(activity, DangNhapActivity_.class), 10002);
                break;
            }
            case 25: {
                MedicineReminderFragment fragment = (MedicineReminderFragment) target;
                int i = MedicineReminderFragment.DEFAULT_REQUEST_ID;
                // When the fragment is hosted by any other activity, confirming has no effect.
                if (fragment.getActivity() instanceof ReminderHostActivity) {
                    // Without prescription details the fragment manager pops its back stack and the
                    // activity stays open. With details, the whole activity finishes.
                    if (fragment.prescriptionDetails == null) {
                        fragment.activity.getSupportFragmentManager().popBackStack();
                    } else {
                        fragment.activity.finish();
                    }
                }
                break;
            }
            default: {
                SymptomFragment fragment = (SymptomFragment) target;
                int i = SymptomFragment.DEFAULT_TYPE;
                // Outside ExamRegistrationActivity the confirm does nothing. Inside it, the
                // fragment's registerParam is handed back along with the step change.
                if (fragment.getActivity() instanceof ExamRegistrationActivity) {
                    ((ExamRegistrationActivity) fragment.getActivity()).navigateToStep(1, true, false, fragment.registerParam);
                    break;
                }
                break;
            }
        }
    }

/**
 * Kind is never read, so any instance registered as a refresh listener must wrap a
 * ProfileListFragment. Each pull passes 0 with the fixed strings "1" and "50".
 */
@Override
    public final void onRefresh() {
        ((ProfileListFragment) target).presenter.onProfileSaveResult(0, String.valueOf(1), String.valueOf(50));
    }

/**
 * Settles handler.e from the track lookup. An empty list rejects it with a RuntimeException.
 * Otherwise it resolves with a map holding streamId and the first list entry under "track", so any
 * further entries are ignored.
 */
@Override
    public final void b(String str, ArrayList arrayList) {
        rh.h_2 handler = (rh.h_2) target;
        String tag = rh.h_2.g;
        handler.getClass();
        WritableMap createMap = Arguments.createMap();
        createMap.putString("streamId", str);
        if (arrayList.size() == 0) {
            handler.e.reject(new RuntimeException("No ScreenTrackInfo found."));
        } else {
            // The entry is cast to ReadableMap, so list elements must be React maps or the cast
            // fails before resolve is reached.
            createMap.putMap("track", (ReadableMap) arrayList.get(0));
            handler.e.resolve(createMap);
        }
    }

/**
 * This ignores kind. Target must be a PlayerState, and obj must be a PlayerEvents.Listener.
 */
@Override
    public final void invoke(Object obj) {
        // The same PlayerState instance is passed to every listener this handler is invoked with.
        PlayerState payload = (PlayerState) target;
        ((PlayerEvents.Listener) obj).onPlayerStateChanged(payload);
    }
}
