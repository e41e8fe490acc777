/*
 * Bundles many small callbacks into one class. Each instance stores a target object and a kind
 * number, and each of its three entry points switches on kind to choose a branch that casts target
 * to the presenter or fragment that branch expects. accept takes a network result or error and
 * forwards it to a screen, onConfirm runs a dialog's confirm action, and onRefresh restarts a list
 * load. Every branch of accept first checks a started, visible, attached or added flag, so a
 * result that arrives after its screen is gone is dropped. A kind that does not match its target
 * fails with ClassCastException at the first cast.
 */
package app.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.allergy.MedicalHistoryFragment;
import app.base.BaseFragment;
import app.booking3.CatalogDataView;
import app.booking3.HospitalSelectBaseFragment;
import app.booking3.OfflineBookingPresenter;
import app.booking3.RegisterExamActivity;
import app.booking3.RegisterExamView;
import app.booking5.PatientProfileFragment;
import app.mirovel.BookingHost;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.dialog2.DialogUtils;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.followup2.BhytFormBaseFragment;
import app.followup2.FollowUpActivity;
import app.followup2.FollowUpListView;
import app.followup2.FollowUpPresenter;
import app.listeners.MainActivity;
import app.home.HomeFragment;
import app.otp3.OtpInputFragment;
import app.otp3.OtpPresenter;
import app.booking6.HospitalListView;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.booking6.RegistrationPresenter;
import prescription.CatalogView;
import prescription.PrescriptionActivity;
import prescription.PrescriptionPresenterImpl;
import prescription.PrescriptionView;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.vaccine.VaccineRegistrationFragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import java.util.ArrayList;
import java.util.Iterator;

// One instance stands for one callback; kind selects which one
public final class ActionHandler implements ThrowingConsumer, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * accept has cases 0, 2, 4, 7, 8, 10 and 11, onConfirm has 1, 3, 6 and 9, and onRefresh has 5
     * and 13. Any other number falls to that method's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must be what the branch chosen by kind casts it to.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        // The value is a BaseResponse in every branch except 8, where it is the Throwable of a
        // failed request.
        switch (this.kind) {
            case 0:
                {
                    PatientPresenter presenter = (PatientPresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    // Skipped when the activity is not started, so a late response does not reach
                    // a stopped screen.
                    if (((PatientRecordActivity) presenter.view).isStarted) {
                        ((ListResponse) response.getObject()).getData();
                        ViewContract view = presenter.view;
                        ArrayList data = ((ListResponse) response.getObject()).getData();
                        ((PatientRecordActivity) view).dispatchRecords(data);
                    }
                    return;
                }
            case 2:
                {
                    OfflineBookingPresenter presenter = (OfflineBookingPresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    if (RegisterExamActivity.isStarted) {
                        RegisterExamView view = presenter.view;
                        ArrayList data = ((ListResponse) response.getObject()).getData();
                        // Every fragment in the activity that implements CatalogDataView gets the
                        // same list. With no such fragment, the data is dropped.
                        Iterator iterator = ((RegisterExamActivity) view).getSupportFragmentManager().getFragments().iterator();
                        while (iterator.hasNext()) {
                            Fragment fragment = (Fragment) iterator.next();
                            if (fragment instanceof CatalogDataView) {
                                ((CatalogDataView) fragment).onProvincesLoaded(data);
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    RegistrationPresenter presenter = (RegistrationPresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    // visible is read as a static field of RegistrationActivity, not from the
                    // presenter's view instance.
                    if (RegistrationActivity.visible) {
                        RegistrationHost view = presenter.view;
                        ArrayList data = ((ListResponse) response.getObject()).getData();
                        for (Fragment fragment : ((RegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof HospitalListView) {
                                ((HospitalListView) fragment).showHospitals(data);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    FollowUpPresenter presenter = (FollowUpPresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    // Guarded by the view's own attached check. The response object is cast to
                    // MaThanhToan inside the guard, so a response holding another type fails only
                    // when the view is attached.
                    if (presenter.view.isAttached()) {
                        FollowUpListView view = presenter.view;
                        MaThanhToan maThanhToan = (MaThanhToan) response.getObject();
                        view.showLoading();
                    }
                    return;
                }
            case 8:
                {
                    BookingPresenter presenter = (BookingPresenter) this.target;
                    Throwable error = (Throwable) value;
                    // The trace is printed even when the activity is not started; only the error
                    // shown to the user is gated.
                    error.printStackTrace();
                    if (CovidRegistrationActivity.isStarted) {
                        BookingHost view = presenter.view;
                        // ApiErrors turns the throwable into a Constants.NetworkError, which the
                        // activity receives.
                        Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                        ((CovidRegistrationActivity) view).onNetworkError(networkError);
                    }
                    return;
                }
            case 10:
                {
                    ProfilePresenter presenter = (ProfilePresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    // While the fragment is added, loading is hidden first and then the
                    // change-password callback is called with null.
                    if (((ProfileFragment) presenter.view).isAdded()) {
                        ((ProfileFragment) presenter.view).showLoading(false);
                        ((ProfileFragment) presenter.view).onChangePasswordResult(null);
                    }
                    return;
                }
            case 11:
                {
                    OtpPresenter presenter = (OtpPresenter) this.target;
                    BaseResponse response = (BaseResponse) value;
                    if (((OtpInputFragment) presenter.view).isAdded()) {
                        ((OtpInputFragment) presenter.view).showLoading(false);
                        Context context = ((OtpInputFragment) presenter.view).context;
                        // Duration 1 is Toast.LENGTH_LONG. The fragment's context field is used,
                        // so if it were null this line would throw NullPointerException.
                        Toast.makeText(context, context.getResources().getString(R.string.gui_lai_OTP_thanh_cong), 1).show();
                    }
                    return;
                }
            default:
                {
                    // Any kind without its own case lands here, including kinds meant for
                    // onConfirm or onRefresh, and target must then be a PrescriptionPresenterImpl.
                    PrescriptionPresenterImpl presenter = (PrescriptionPresenterImpl) this.target;
                    BaseResponse response = (BaseResponse) value;
                    if (PrescriptionActivity.isStarted) {
                        PrescriptionView view = presenter.view;
                        ArrayList data = ((ListResponse) response.getObject()).getData();
                        for (Fragment fragment : ((PrescriptionActivity) view).getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof CatalogView) {
                                ((CatalogView) fragment).showProvinces(data);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onConfirm() {
        // Called when the user confirms a dialog; the branch decides whether the screen pops,
        // finishes, opens another fragment or is replaced.
        switch (this.kind) {
            case 1:
                {
                    BaseFragment fragment = (HospitalSelectBaseFragment) this.target;
                    int marker = HospitalSelectBaseFragment.NO_VALUE;
                    // popBackStack is queued, not run at once, so the fragment stays in place
                    // until the fragment manager executes the pop.
                    fragment.hostActivity.getSupportFragmentManager().popBackStack();
                    return;
                }
            case 3:
                {
                    BaseFragment fragment = (PatientProfileFragment) this.target;
                    Intent intent = new Intent();
                    // The result is set before finish, so whoever started this activity receives
                    // the intent with ACTIVITY_ACTION_CLOSE set to false.
                    intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
                    fragment.hostActivity.setResult(Activity.RESULT_OK, intent);
                    fragment.hostActivity.finish();
                    return;
                }
            case 6:
                {
                    BhytFormBaseFragment fragment = (BhytFormBaseFragment) this.target;
                    ((FollowUpActivity) fragment.hostActivity).openFragment(1, fragment.appointmentParam, fragment.bookingParam);
                    return;
                }
            case 9:
                {
                    Fragment profileFragment = (ProfileFragment) this.target;
                    Bundle bundle = new Bundle();
                    // A new HomeFragment with an empty argument bundle replaces the current
                    // content only when the host is a MainActivity; any other host is left
                    // unchanged.
                    Fragment fragment = new HomeFragment();
                    fragment.setArguments(bundle);
                    if (profileFragment.getActivity() != null && profileFragment.getActivity() instanceof MainActivity) {
                        ((MainActivity) profileFragment.getActivity()).replaceFragment(fragment);
                    }
                    return;
                }
            default:
                {
                    VaccineRegistrationFragment registrationFragment = (VaccineRegistrationFragment) this.target;
                    int marker = VaccineRegistrationFragment.NO_RESULT;
                    Bundle bundle = new Bundle();
                    Fragment fragment = new HomeFragment();
                    fragment.setArguments(bundle);
                    if (registrationFragment.getActivity() != null && registrationFragment.getActivity() instanceof MainActivity) {
                        ((MainActivity) registrationFragment.getActivity()).replaceFragment(fragment);
                    }
                    // Unlike kind 9, this branch finishes hostActivity after the replacement
                    // check, whether or not a MainActivity was found.
                    registrationFragment.hostActivity.finish();
                    return;
                }
        }
    }

    @Override
    public final void onRefresh() {
        // Each branch asks the target fragment's presenter to reload its list. Every kind other
        // than 5 and 13 reaches the medical history reload.
        switch (this.kind) {
            case 5:
                ((VaccineRegistrationFragment) this.target).presenter.fetchVaccineList();
                return;
            case 13:
                ((NotificationListFragment) this.target).presenter.loadNotifications();
                return;
            default:
                ((MedicalHistoryFragment) this.target).presenter.loadMedicalHistories();
                return;
        }
    }

    /**
     * The arguments come as target then kind, the reverse of the field order.
     */
    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
