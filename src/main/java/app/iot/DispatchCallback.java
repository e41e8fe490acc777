/*
 * Routes asynchronous results, errors, dialog confirmations and pull-to-refresh events from
 * several screens to one handler picked by the integer kind. A caller builds it with a target
 * object and a kind. accept treats the incoming value as a Throwable or a BaseResponse depending
 * on the kind, onConfirm reacts to a dialog's confirm button, and onRefresh reloads allergies. The
 * target's runtime type must match what the chosen branch casts it to, otherwise a
 * ClassCastException is thrown. Most result branches first check that the owning activity or
 * fragment is still started, visible or added, and drop the value if not.
 */
package app.iot;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog2.DialogUtils;
import app.examhistory.PatientRecordActivity;
import app.examhistory.ServiceResultBaseFragment;
import app.allergy.FragmentHostActivity;
import app.allergy.ProfileSelectFragment;
import app.allergy.HistoryLoadView;
import app.allergy.PatientRecordPresenter;
import app.booking3.ExamScheduleFragment;
import app.booking5.BookingFormFragment;
import app.mirovel.BookingCallbacks;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.followup2.FollowUpPresenter;
import app.patient.PatientPresenter;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.survey.SurveyActivity;
import app.survey.SurveyListPresenter;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.CheckCoDangKyKham;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import healthcheck.district.BaseHospitalFragment;
import passwordreset.ResetPasswordBaseFragment;
import passwordreset.ResetPasswordPresenterImpl;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationListView;
import app.booking6.RegistrationPresenter;
import app.vaccine.VaccineRegistrationFragment2;

import java.util.ArrayList;

// Shared callback for several screens; `kind` selects which handler runs for `target`.
public final class DispatchCallback implements ThrowingConsumer, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * accept names cases 0, 2, 3, 4, 7, 9, 10, 11 and 12 and sends any other value to its default
     * branch, while onConfirm names 1, 5 and 6 and defaults the rest. For example, kind 8 reaching
     * accept runs the patient-record error branch.
     */
    public final int kind;
    /**
     * Cast differently per branch: a presenter in most accept cases, a fragment in case 3 and in
     * every onConfirm case, and a ProfileSelectFragment for onRefresh.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // Error path for the patient record presenter, used for every kind not named below, so
            // obj must be a Throwable. The stack trace is printed even when the screen is gone,
            // but the UI update is skipped unless the host activity's static started flag is set.
            default:
                PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) target;
                Throwable th = (Throwable) obj;
                patientRecordPresenter.getClass();
                th.printStackTrace();
                ((FragmentHostActivity) patientRecordPresenter.view).getClass();
                if (FragmentHostActivity.isStarted) {
                    ((FragmentHostActivity) patientRecordPresenter.view).showLoading(false);
                    // The error is converted once and the same value goes to every HistoryLoadView
                    // fragment currently in the host's fragment manager. Fragments of other types
                    // are skipped, and if none match, the only visible effect is the hidden
                    // loader.
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    for (Fragment next : ((FragmentHostActivity) patientRecordPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (next instanceof HistoryLoadView) {
                            ((HistoryLoadView) next).onUpdateError(networkError);
                        }
                    }
                    return;
                }
                return;
            // IoT error path: obj is a Throwable, shown through the device activity only while
            // that activity's static active flag is true.
            case 0:
                IotPresenter iotPresenter = (IotPresenter) target;
                Throwable th2 = (Throwable) obj;
                iotPresenter.getClass();
                th2.printStackTrace();
                ((IotDeviceActivity) iotPresenter.view).getClass();
                if (IotDeviceActivity.isActive) {
                    ((IotDeviceActivity) iotPresenter.view).showNetworkError(ApiErrors.getNetworkError(th2));
                    return;
                }
                return;
            // Survey error: the stack trace is logged and, if the activity is started, showMessage
            // is called with a null message.
            case 2:
                SurveyListPresenter surveyListPresenter = (SurveyListPresenter) target;
                ((Throwable) obj).printStackTrace();
                if (((SurveyActivity) surveyListPresenter.view).isStarted) {
                    ((SurveyActivity) surveyListPresenter.view).showMessage(null);
                    return;
                }
                return;
            // Service result success: obj is a BaseResponse whose object is a ListResponse. A null
            // data list leaves the adapter as it was instead of clearing it. A non-null list, even
            // an empty one, replaces the adapter's results.
            case 3:
                ServiceResultBaseFragment serviceResultBaseFragment = (ServiceResultBaseFragment) target;
                BaseResponse baseResponse = (BaseResponse) obj;
                int i2 = ServiceResultBaseFragment.NO_FLAGS;
                serviceResultBaseFragment.getClass();
                if (((ListResponse) baseResponse.getObject()).getData() != null) {
                    serviceResultBaseFragment.adapter.setResults(((ListResponse) baseResponse.getObject()).getData());
                    return;
                }
                return;
            // Hospital fee success: the data list is forwarded as returned, null included, with no
            // empty-list substitution.
            case 4:
                PatientPresenter patientPresenter = (PatientPresenter) target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                if (((PatientRecordActivity) patientPresenter.view).isStarted) {
                    ((PatientRecordActivity) patientPresenter.view).dispatchHospitalFees(((ListResponse) baseResponse2.getObject()).getData());
                    return;
                }
                return;
            // Doctor list success: the list is read only while the registration activity's static
            // visible flag is set, then passed to each RegistrationListView fragment.
            case 7:
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                ((RegistrationActivity) registrationPresenter.view).getClass();
                if (RegistrationActivity.visible) {
                    ArrayList data = ((ListResponse) baseResponse3.getObject()).getData();
                    for (Fragment next2 : ((RegistrationActivity) registrationPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (next2 instanceof RegistrationListView) {
                            ((RegistrationListView) next2).showDoctors(data);
                        }
                    }
                    return;
                }
                return;
            // Follow-up completion: obj is ignored. changed is set only after loading is hidden
            // and only while the view is attached, so a result arriving after detach leaves the
            // flag untouched.
            case 9:
                FollowUpPresenter followUpPresenter = (FollowUpPresenter) target;
                if (followUpPresenter.view.isAttached()) {
                    followUpPresenter.view.hideLoading();
                    followUpPresenter.changed = true;
                    return;
                }
                return;
            // Hospital list success: passed to each BookingCallbacks fragment of the COVID
            // registration activity while its static started flag is set.
            case 10:
                BookingPresenter bookingPresenter = (BookingPresenter) target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                ((CovidRegistrationActivity) bookingPresenter.view).getClass();
                if (CovidRegistrationActivity.isStarted) {
                    ArrayList data2 = ((ListResponse) baseResponse4.getObject()).getData();
                    for (Fragment next3 : ((CovidRegistrationActivity) bookingPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (next3 instanceof BookingCallbacks) {
                            ((BookingCallbacks) next3).showHospitals(data2);
                        }
                    }
                    return;
                }
                return;
            // Profile check success: only the first element of the data list is used, cast to
            // CheckCoDangKyKham, so the list must hold at least one element. The second argument
            // passed is always null.
            case 11:
                ProfilePresenter profilePresenter = (ProfilePresenter) target;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                if (((ProfileFragment) profilePresenter.view).isAdded()) {
                    ((ProfileFragment) profilePresenter.view).showLoading(false);
                    ((ProfileFragment) profilePresenter.view).onCheckCoDangKyKhamResult((CheckCoDangKyKham) ((ListResponse) baseResponse5.getObject()).getData().get(0), null);
                    return;
                }
                return;
            // Password reset error: converted to a network error and delivered through
            // onResetResult, but only while the fragment is added.
            case 12:
                ResetPasswordPresenterImpl resetPasswordPresenterImpl = (ResetPasswordPresenterImpl) target;
                Throwable th3 = (Throwable) obj;
                resetPasswordPresenterImpl.getClass();
                th3.printStackTrace();
                if (((ResetPasswordBaseFragment) resetPasswordPresenterImpl.view).isAdded()) {
                    ((ResetPasswordBaseFragment) resetPasswordPresenterImpl.view).onResetResult(ApiErrors.getNetworkError(th3));
                    return;
                }
                return;
        }
    }

    /**
     * Dialog confirm handler; unlike accept it receives no value, so each branch works only from
     * fields of the target.
     */
    @Override
    public final void onConfirm() {
        boolean z = true;
        switch (kind) {
            // Kinds 1 and 5 close the current screen by popping one entry from the host activity's
            // back stack.
            case 1:
                BaseHospitalFragment baseHospitalFragment = (BaseHospitalFragment) target;
                int i2 = BaseHospitalFragment.MODE_DEFAULT;
                baseHospitalFragment.activity.getSupportFragmentManager().popBackStack();
                return;
            case 5:
                ExamScheduleFragment examScheduleFragment = (ExamScheduleFragment) target;
                int i3 = ExamScheduleFragment.UNSET;
                examScheduleFragment.activity.getSupportFragmentManager().popBackStack();
                return;
            case 6:
                BookingFormFragment bookingFormFragment = (BookingFormFragment) target;
                // z stays true only when no specialty has been selected. With no specialty, the
                // flow either restarts the main screen or returns a bare OK; with one, the
                // selection and its suggestions are sent back to the caller.
                if (bookingFormFragment.selectedSpecialty != null) {
                    z = false;
                }
                if (z) {
                    if (bookingFormFragment.returnToMain) {
                        // NEW_TASK with CLEAR_TOP brings the main activity to the front and clears
                        // any activities above it in its task. This activity then finishes as
                        // well.
                        Intent intent = new Intent(bookingFormFragment.activity, MainActivity_.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        bookingFormFragment.startActivity(intent);
                        bookingFormFragment.activity.finish();
                        return;
                    }
                    Intent intent2 = new Intent();
                    // The caller receives success with no extras.
                    bookingFormFragment.activity.setResult(Activity.RESULT_OK, intent2);
                    bookingFormFragment.activity.finish();
                    return;
                }
                // The four extras carry the chosen service, the specialty, and the suggested
                // doctors and hospitals under the keys the caller reads.
                Intent intent3 = new Intent();
                intent3.putExtra("textSearchTuVan", bookingFormFragment.selectedService);
                intent3.putExtra("flowTuVan", bookingFormFragment.selectedSpecialty);
                intent3.putExtra("listBacSyTuVan", bookingFormFragment.suggestedDoctors);
                intent3.putExtra("listBenhVienTuVan", bookingFormFragment.suggestedHospitals);
                bookingFormFragment.activity.setResult(Activity.RESULT_OK, intent3);
                bookingFormFragment.activity.finish();
                return;
            // Every kind other than 1, 5 and 6 is treated as a vaccine registration fragment. It
            // finishes with result code 10019 instead of RESULT_OK, plus a boolean extra set to
            // true.
            default:
                VaccineRegistrationFragment2 vaccineRegistrationFragment2 = (VaccineRegistrationFragment2) target;
                int i4 = VaccineRegistrationFragment2.DEFAULT_VALUE;
                vaccineRegistrationFragment2.getClass();
                Intent intent4 = new Intent();
                intent4.putExtra("DDK_CAP_NHAT_BAN_THAN", true);
                vaccineRegistrationFragment2.activity.setResult(10019, intent4);
                vaccineRegistrationFragment2.activity.finish();
                return;
        }
    }

    /**
     * Ignores kind. Target must be a ProfileSelectFragment whenever this object is registered as a
     * refresh listener.
     */
    @Override
    public final void onRefresh() {
        ((ProfileSelectFragment) target).viewModel.loadAllAllergies();
    }

    /**
     * Kind and target are fixed at construction, and no branch checks that they agree.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
