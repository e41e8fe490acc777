/*
 * Serves as the one callback object for many screens: presenters, activities and fragments hand it
 * to their request chains, result launchers, refresh layouts, location lists and dialogs, and the
 * interface method that is invoked decides what runs. It holds nothing beyond its two final
 * fields, so one instance can be called again and again without reset. Request results and errors
 * arrive through accept, a token step through apply, and UI events through the other methods.
 * Several result branches first check that the owning screen is still active, attached or in the
 * foreground before they touch its views, so a reply that comes late is dropped or only logged.
 */
package app.callbacks3;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.call.CallingSession;
import com.briveren.it3.ralvaza.data.model.map.Location;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.ui.main.lichhen.chitiet.ChiTietLichHenActivity_;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Map;

import accountlink.AccountLinkPresenterImpl;
import app.advisory.ResultListFragment;
import app.alnomex.AddHoSoActivity;
import app.alnomex.CatalogListener;
import app.alnomex.CatalogView;
import app.alnomex.PatientPresenter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.AuthManager;
import app.dialog.ProfilePresenter;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch.ActivityLauncher;
import app.dispatch2.AddIdentityCardFragment;
import app.galbemex.GalbeMexFragment;
import app.history2.RegistrationHistoryFragment;
import app.listeners.MainActivity;
import app.location.LocationAdapter;
import app.location.LocationMapFragment;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.ralvaza.core.TokenManager;
import app.registration.OtpPresenter;
import app.registration.SmsOtpActivity;
import app.resource.StringResources;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import calling.CallPresenterImpl;
import calling.OutgoingCallActivity;
import dorrinex.AttributesPresenterImpl;
import exam.registration.ExamRegistrationPresenter;
import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;

/**
 * One class for several callback interfaces. The kind fixed at construction selects the branch;
 * target is the object the branch works on.
 */
public final class LocationPermissionCallback
        implements
        ThrowingConsumer,
        ThrowingFunction,
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        LocationAdapter.OnLocationClickListener,
        DialogUtils.ConfirmCallback {

    /**
     * Cast to a different class in each branch; a target whose class does not match the kind makes
     * that cast throw ClassCastException.
     */
    public final Object target;
    /**
     * apply, accept and onRefresh switch on it; onActivityResult, onLocationClick and onConfirm
     * ignore it, so they act the same for any kind.
     */
    public final int kind;

    public LocationPermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            // Login: the token from the token call is kept for the session, flagged as
            // OTP-authenticated, and passed on unchanged.
            case 6: {
                AuthManager authManager = (AuthManager) target;
                Token token = (Token) o;
                // getClass on a null store throws NullPointerException, so the step fails before
                // the token is flagged or saved.
                authManager.store.getClass();
                // The flag is set on the same token object that is saved and then returned, so
                // later steps in the chain see it as well.
                token.setIsAuthOtpCode(Boolean.TRUE);
                TokenManager.saveToken(token);
                return token;
            }
            // Any other kind passes the value on untouched, so the step can sit in a chain without
            // changing it.
            default:
                return o;
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // Errors of the account link flow go to the presenter's static handler, with the
            // presenter as its first argument.
            case 3:
                AccountLinkPresenterImpl.onError((AccountLinkPresenterImpl) target, (Throwable) o);
                return;
            // Saving the attributes failed: as on cancel, the list goes back to the copy taken before
            // editing.
            case 4: {
                AttributesPresenterImpl presenter = (AttributesPresenterImpl) target;
                Throwable error = (Throwable) o;
                Log.e("onUpdateAttributesFailure", Log.getStackTraceString(error));
                DorriNexInforIndentifiFragment fragment = (DorriNexInforIndentifiFragment) presenter.view;
                // The edit action is shown again and edit mode is toggled after the list is
                // restored, so the form shows the values from before editing.
                fragment.activityListener.showEditAction();
                fragment.attributes.clear();
                fragment.attributes.addAll(fragment.backupAttributes);
                fragment.toggleEditMode();
                // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until it is dismissed or
                // replaced.
                Snackbar.make(fragment.moviesListing, StringResources.dorrinex_str_error_connect_server, -2).show();
                return;
            }
            // The call request answered: the session starts the call screen.
            case 13: {
                CallPresenterImpl presenter = (CallPresenterImpl) target;
                // The reply may be a BaseResponse that wraps the session or the session itself;
                // either way a CallingSession is expected, and any other object fails the cast.
                Object session = o instanceof BaseResponse ? ((BaseResponse) o).getObject() : o;
                ((OutgoingCallActivity) presenter.view).startCall((CallingSession) session, null);
                return;
            }
            // The appointment named by a notification opens in its detail screen.
            case 14: {
                MainActivity activity = (MainActivity) target;
                BaseResponse response = (BaseResponse) o;
                // The loader state changes before the list is read, so it changes even when no
                // screen opens.
                activity.setLoaderState(1, null);
                ArrayList data = ((ListResponse) response.getObject()).getData();
                // A null or empty list opens nothing; with several entries only the first one is
                // shown.
                if (data != null && !data.isEmpty()) {
                    Intent intent = new Intent(activity, ChiTietLichHenActivity_.class);
                    intent.putExtra("chiTietLichHen", (ChiTietLichHen) data.get(0));
                    ActivityLauncher.startActivityForResult(activity, intent, -1, null);
                }
                return;
            }
            case 16: {
                ServiceDetailPresenter presenter = (ServiceDetailPresenter) target;
                ((Throwable) o).printStackTrace();
                ServiceDetailActivity activity = (ServiceDetailActivity) presenter.view;
                // The error is always logged; when the screen has started, an empty list replaces
                // the old one so no earlier services stay in view.
                if (activity.started) {
                    activity.updateServiceList(new ArrayList());
                }
                return;
            }
            case 17: {
                OtpPresenter presenter = (OtpPresenter) target;
                Throwable error = (Throwable) o;
                error.printStackTrace();
                // The error is logged in every case, but the screen is touched only while the OTP
                // activity is in the foreground.
                if (SmsOtpActivity.isForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    BaseActivity screen = (SmsOtpActivity) presenter.view;
                    screen.setLoaderState(2, null);
                    screen.handleNetworkError(networkError, true);
                }
                return;
            }
            case 20: {
                ProfilePresenter presenter = (ProfilePresenter) target;
                BaseResponse response = (BaseResponse) o;
                // A reply that arrives after the view has gone is dropped, and the refresh
                // indicator is left as it is.
                if (presenter.view.isActive()) {
                    presenter.view.setRefreshing(false);
                    presenter.view.showProfiles(((ListResponse) response.getObject()).getData());
                }
                return;
            }
            // The relationship list goes to the open form fragments, which match it against the
            // stored relationship.
            case 21: {
                PatientPresenter presenter = (PatientPresenter) target;
                BaseResponse response = (BaseResponse) o;
                // This runs only while the add-record screen is active; each fragment of its
                // manager is tested against the two interfaces one after the other.
                if (AddHoSoActivity.isActive) {
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((AddHoSoActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).onJobsLoaded(data);
                        }
                        if (fragment instanceof CatalogListener) {
                            ((CatalogListener) fragment).onJobsLoaded(data);
                        }
                    }
                }
                return;
            }
            case 24: {
                ExamRegistrationPresenter presenter = (ExamRegistrationPresenter) target;
                BaseResponse response = (BaseResponse) o;
                // The clinics are shown only while the view is active; otherwise the reply is
                // discarded.
                if (presenter.view.isActive()) {
                    presenter.view.showClinics(((ListResponse) response.getObject()).getData());
                }
                return;
            }
            case 25: {
                PatientInfoPresenterImpl presenter = (PatientInfoPresenterImpl) target;
                Throwable error = (Throwable) o;
                error.printStackTrace();
                // The loader and the error are shown only while the fragment is attached to its
                // activity.
                if (((PatientInfoBaseFragment) presenter.view).isAdded()) {
                    BaseFragment fragment = (PatientInfoBaseFragment) presenter.view;
                    fragment.setLoaderState2(2, null);
                    fragment.handleNetworkError2(ApiErrors.getNetworkError(error), false);
                }
                return;
            }
            // Kinds without a branch ignore the value.
            default:
                return;
        }
    }

    // Kind 19: the location permission answer. With a permission granted one position fix is
    // asked for; without, hospitals load by keyword.
    @Override
    public void onActivityResult(Object result) {
        GalbeMexFragment fragment = (GalbeMexFragment) target;
        Map<String, Boolean> grants = (Map<String, Boolean>) result;
        // A null map counts as refusal. One true value is enough, so if any one of several
        // requested permissions is granted, location updates start and are delivered on the main
        // looper.
        if (grants != null && grants.containsValue(Boolean.TRUE)) {
            fragment.locationClient.requestLocationUpdates(fragment.locationRequest, fragment.locationCallback, Looper.getMainLooper());
        } else {
            fragment.loadHospitals();
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            // Reloads the history for the dates in the two fields (shown dd-MM-yyyy, sent
            // yyyy-MM-dd).
            case 22: {
                RegistrationHistoryFragment fragment = (RegistrationHistoryFragment) target;
                // Both fields must hold text. If either one is empty, no load starts and the swipe
                // indicator is stopped here so it does not stay on.
                if (!TextUtils.isEmpty(fragment.fromDateInput.getEditableText()) && !TextUtils.isEmpty(fragment.toDateInput.getEditableText())) {
                    String fromDate = FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", fragment.fromDateInput.getEditableText().toString());
                    String toDate = FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", fragment.toDateInput.getEditableText().toString());
                    fragment.presenter.loadHistory(fromDate, toDate);
                } else {
                    fragment.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            // A pull to refresh cancels the presenter's current work instead of reloading.
            case 23:
                ((ResultListFragment) target).presenter.cancel();
                return;
            // Other kinds ignore the gesture and leave the indicator as it is.
            default:
                return;
        }
    }

    // Kind 15: a search result picked from the list is selected and the map moves to it.
    @Override
    public void onLocationClick(Location location) {
        ((LocationMapFragment) target).selectLocation(location, true);
    }

    // Kind 27: leaving the identity card form after confirming that unsaved input is lost.
    @Override
    public void onConfirm() {
        ((AddIdentityCardFragment) target).activity.finish();
    }
}
