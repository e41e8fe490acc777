/*
 * Routes asynchronous results, errors, dialog confirmations and a location lookup for several
 * screens to one handler picked by the integer kind. accept treats obj as a Throwable or a
 * BaseResponse depending on the kind, and onConfirm reacts to a dialog confirm button with no
 * value. onSuccess ignores kind and stores a location on an IoT device activity. Each branch casts
 * target to the type it expects, so a target that does not match the kind causes a
 * ClassCastException. Most branches first check that the owning screen is still started, resumed
 * or added, and skip UI work otherwise.
 */
package app.iot;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.data.calls.AccountManager;
import app.logging.AppLogger;
import app.weldetra.WeldeTraActivity;
import app.weldetra.IotSharePresenter;
import app.survey.SurveyActivity;
import app.survey.SurveyListPresenter;
import app.examhistory.PatientRecordActivity;
import app.examhistory.ServiceResultBaseFragment;
import app.patient.PatientPresenter;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.TimeSlotView;
import app.allergy.AllergyListView;
import app.allergy.FragmentHostActivity;
import app.allergy.PatientRecordPresenter;
import app.profile.ui.ProfileFragment;
import app.booking3.AppointmentTimeFragment;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import app.payment.consumer.BookingPaymentFragment;
import app.booking6.TimeSlotFragment;
import app.booking6.RegistrationStep2Fragment;
import passwordreset.ResetPasswordBaseFragment;
import app.vaccine.ErrorCallback;
import app.vaccine.VaccineBookingView;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;
import app.followup2.FollowUpActivity;
import app.followup2.SelectTimeBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;

// Shared callback for several screens; `kind` selects which handler runs for `target`.
public final class ResultCallback implements OnSuccessListener, ThrowingConsumer, DialogUtils.ConfirmCallback {
    /**
     * accept names 1, 2, 3, 4, 6, 9, 11, 12, 13 and 16, and sends 0 and any other value to the
     * allergy error branch. onConfirm names 5, 7, 8, 10 and 14 and sends the rest to the payment
     * branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // Kind 0 and every unlisted kind: obj must be a Throwable. After the loader is hidden,
            // each AllergyListView fragment in the host receives the same converted error, but
            // only while the host's static started flag is set.
            case 0:
            default:
                PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) target;
                Throwable th = (Throwable) obj;
                patientRecordPresenter.getClass();
                th.printStackTrace();
                ((FragmentHostActivity) patientRecordPresenter.view).getClass();
                if (FragmentHostActivity.isStarted) {
                    ((FragmentHostActivity) patientRecordPresenter.view).showLoading(false);
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    for (Fragment next : ((FragmentHostActivity) patientRecordPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (next instanceof AllergyListView) {
                            ((AllergyListView) next).showError(networkError);
                        }
                    }
                    return;
                }
                return;
            // Sharing error: there is no visibility check, so the mapped error is dispatched to
            // the activity whenever the callback fires. This branch converts through
            // ApiErrorMapper, not ApiErrors.
            case 1:
                IotSharePresenter iotSharePresenter = (IotSharePresenter) target;
                Throwable th2 = (Throwable) obj;
                iotSharePresenter.getClass();
                th2.printStackTrace();
                ((WeldeTraActivity) iotSharePresenter.view).dispatchError(ApiErrorMapper.toNetworkError(th2));
                return;
            // Survey error: while the activity is started, the list is replaced by a fresh empty
            // list instead of showing an error message.
            case 2:
                SurveyListPresenter surveyListPresenter = (SurveyListPresenter) target;
                ((Throwable) obj).printStackTrace();
                if (((SurveyActivity) surveyListPresenter.view).isStarted) {
                    ((SurveyActivity) surveyListPresenter.view).showSurveys(new ArrayList());
                    return;
                }
                return;
            // Sign code success: a null response, object or data list becomes an empty list, so
            // the size check below needs no null check.
            case 3:
                ServiceResultBaseFragment serviceResultBaseFragment = (ServiceResultBaseFragment) target;
                BaseResponse baseResponse = (BaseResponse) obj;
                int i2 = ServiceResultBaseFragment.NO_FLAGS;
                ArrayList arrayList = (baseResponse == null || baseResponse.getObject() == null || ((ListResponse) baseResponse.getObject()).getData() == null) ? new ArrayList() : ((ListResponse) baseResponse.getObject()).getData();
                // The loader state is updated before the code is inspected, so it changes even
                // when no code is found.
                serviceResultBaseFragment.setLoaderState2(1, null);
                // Only a non-blank first element is stored, and the list's elements must be
                // Strings. For example, a data list whose first entry is empty leaves signCode as
                // it was.
                if (arrayList.size() > 0 && FormatUtils.isNotBlank((String) arrayList.get(0))) {
                    serviceResultBaseFragment.signCode = (String) arrayList.get(0);
                    return;
                }
                return;
            // Fee detail success: the data list is forwarded as returned, with no null or empty
            // substitution.
            case 4:
                PatientPresenter patientPresenter = (PatientPresenter) target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                if (((PatientRecordActivity) patientPresenter.view).isStarted) {
                    ((PatientRecordActivity) patientPresenter.view).dispatchFeeDetails(((ListResponse) baseResponse2.getObject()).getData());
                    return;
                }
                return;
            // Province list success: delivered only while the consultation activity's static
            // started flag is set.
            case 6:
                CatalogPresenter catalogPresenter = (CatalogPresenter) target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                ((ConsultationActivity) catalogPresenter.view).getClass();
                if (ConsultationActivity.isStarted) {
                    ((ConsultationActivity) catalogPresenter.view).onProvincesLoaded(((ListResponse) baseResponse3.getObject()).getData());
                    return;
                }
                return;
            // Vaccine error: a fragment implementing both ErrorCallback and VaccineBookingView
            // receives the error twice, once through each interface.
            case 9:
                VaccineRegistrationPresenter vaccineRegistrationPresenter = (VaccineRegistrationPresenter) target;
                Throwable th3 = (Throwable) obj;
                vaccineRegistrationPresenter.getClass();
                th3.printStackTrace();
                ((VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView).getClass();
                if (VaccineRegistrationActivity.resumed) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th3);
                    for (Fragment next2 : ((VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView).getSupportFragmentManager().getFragments()) {
                        if (next2 instanceof ErrorCallback) {
                            ((ErrorCallback) next2).onNetworkError(networkError);
                        }
                        if (next2 instanceof VaccineBookingView) {
                            ((VaccineBookingView) next2).onError(networkError);
                        }
                    }
                    return;
                }
                return;
            // District success for the form: each District becomes a Catalog with the district
            // code as id and the district name as name. The list backing the spinner is replaced
            // in place, so the existing adapter sees the change.
            case 11:
                AddBrabeRixPresenter addBrabeRixPresenter = (AddBrabeRixPresenter) target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                if (((BrabeRixFormBase) addBrabeRixPresenter.view).isAdded()) {
                    BrabeRixFormBase brabeRixFormBase = (BrabeRixFormBase) addBrabeRixPresenter.view;
                    ArrayList data = ((ListResponse) baseResponse4.getObject()).getData();
                    brabeRixFormBase.getClass();
                    // A null or empty list leaves the previous birth places and spinner text
                    // untouched.
                    if (data != null && data.size() > 0) {
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it = data.iterator();
                        while (it.hasNext()) {
                            District district = (District) it.next();
                            Catalog catalog = new Catalog();
                            catalog.setId(district.getMaQuan());
                            catalog.setName(district.getTenQuanHuyen());
                            arrayList2.add(catalog);
                        }
                        brabeRixFormBase.birthPlaces.clear();
                        brabeRixFormBase.birthPlaces.addAll(arrayList2);
                        brabeRixFormBase.birthPlaceAdapter.notifyDataSetChanged();
                        ((Catalog) arrayList2.get(0)).getId();
                        // The spinner shows the first converted entry. For example, with three
                        // districts, the first district's name is shown.
                        brabeRixFormBase.birthPlaceSpinner.setText(((Catalog) arrayList2.get(0)).getName());
                        return;
                    }
                    return;
                }
                return;
            // Time-slot error: delivered to each TimeSlotView fragment of the COVID registration
            // activity while its static started flag is set.
            case 12:
                BookingPresenter bookingPresenter = (BookingPresenter) target;
                Throwable th4 = (Throwable) obj;
                bookingPresenter.getClass();
                th4.printStackTrace();
                ((CovidRegistrationActivity) bookingPresenter.view).getClass();
                if (CovidRegistrationActivity.isStarted) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th4);
                    for (Fragment next3 : ((CovidRegistrationActivity) bookingPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (next3 instanceof TimeSlotView) {
                            ((TimeSlotView) next3).showError(networkError);
                        }
                    }
                    return;
                }
                return;
            // Device removal success: obj is not inspected. The session is cleared before the
            // login screen is started with request code 10002. The hosting activity is then
            // finished, leaving the login screen.
            case 13:
                ProfileFragment profileFragment = (ProfileFragment) target;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                int i3 = ProfileFragment.DEFAULT_REQUEST_CODE;
                profileFragment.getClass();
                AppLogger.root.debug("ProfilePageFragment: removeDevice success!", new Object[0]);
                AccountManager.getInstance().clearSession();
                profileFragment.startActivityForResult(new Intent(profileFragment.getActivity(), DangNhapActivity_.class), 10002);
                profileFragment.activity.finish();
                return;
            // Notification update success: while the fragment is added, notifications are reloaded
            // first and the loader is then turned off.
            case 16:
                DocumentPresenter documentPresenter = (DocumentPresenter) target;
                BaseResponse baseResponse6 = (BaseResponse) obj;
                if (((NotificationListFragment) documentPresenter.view).isAdded()) {
                    documentPresenter.loadNotifications();
                    ((NotificationListFragment) documentPresenter.view).setLoading(false);
                    return;
                }
                return;
        }
    }

    /**
     * Confirm handler; no value arrives, so each branch acts only on fields of the target
     * fragment.
     */
    @Override
    public final void onConfirm() {
        switch (kind) {
            // Kinds 5 and 7 pop one entry from the host activity's back stack.
            case 5:
                AppointmentTimeFragment appointmentTimeFragment = (AppointmentTimeFragment) target;
                int i2 = AppointmentTimeFragment.NO_VALUE;
                appointmentTimeFragment.activity.getSupportFragmentManager().popBackStack();
                return;
            case 7:
                TimeSlotFragment timeSlotFragment = (TimeSlotFragment) target;
                int i3 = TimeSlotFragment.DEFAULT_MODE;
                timeSlotFragment.activity.getSupportFragmentManager().popBackStack();
                return;
            case 8:
                // Kind 8 returns RESULT_OK to the caller and closes the registration activity.
                RegistrationStep2Fragment registrationStep2Fragment = (RegistrationStep2Fragment) target;
                int i4 = RegistrationStep2Fragment.STEP2_INDEX;
                registrationStep2Fragment.getClass();
                Intent intent = new Intent();
                // Returns RESULT_OK with an empty intent, then closes.
                registrationStep2Fragment.activity.setResult(Activity.RESULT_OK, intent);
                registrationStep2Fragment.activity.finish();
                return;
            // Opens the follow-up screen at index 1, passing on the fragment's current appointment
            // and booking parameters.
            case 10:
                SelectTimeBaseFragment followUpDetailFragment = (SelectTimeBaseFragment) target;
                int i5 = SelectTimeBaseFragment.DEFAULT_MODE;
                ((FollowUpActivity) followUpDetailFragment.activity).openFragment(1, followUpDetailFragment.appointmentParam, followUpDetailFragment.bookingParam);
                return;
            // The remembered-login preference is cleared before the login screen is started with
            // request code 10002. The current activity is then finished.
            case 14:
                ResetPasswordBaseFragment resetPasswordBaseFragment = (ResetPasswordBaseFragment) target;
                int i6 = ResetPasswordBaseFragment.defaultMode;
                resetPasswordBaseFragment.getClass();
                PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_remember_login");
                resetPasswordBaseFragment.startActivityForResult(new Intent(resetPasswordBaseFragment.getActivity(), DangNhapActivity_.class), 10002);
                resetPasswordBaseFragment.requireActivity().finish();
                return;
            // Every kind other than 5, 7, 8, 10 and 14 is treated as a payment fragment and sends
            // the user back to the main screen.
            default:
                BookingPaymentFragment bookingPaymentFragment = (BookingPaymentFragment) target;
                int i7 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.returnToMain();
                return;
        }
    }

    /**
     * Kind and target are stored as given, and no check ties them together.
     */
    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Location success listener: ignores kind and requires target to be an IoT device activity. A
     * non-null location replaces lastLocation; a null one is only logged and the previous location
     * is kept.
     */
    @Override
    public final void onSuccess(Object obj) {
        IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) target;
        Location location = (Location) obj;
        if (location != null) {
            iotDeviceActivity.lastLocation = location;
        } else {
            AppLogger.forTag(iotDeviceActivity.TAG).debug("location null", new Object[0]);
        }
    }
}
