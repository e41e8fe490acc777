/*
 * One class serves as an Rx consumer, an option listener, a confirm callback and a swipe-refresh
 * listener for many unrelated screens. target holds the screen, fragment or presenter, and kind
 * picks the branch of accept or onConfirm, which casts target to the type that branch needs.
 * onRefresh and onOptionSelected ignore kind and always cast target to one fixed type. Most error
 * branches print the stack trace, map the Throwable through ApiErrors and forward it only while
 * the host screen is active. Response branches unpack ListResponse data into the view. A kind
 * paired with the wrong target type fails with ClassCastException at the first cast.
 */
package app.clinic;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.CheckBHYTParam;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;
import java.util.List;

import app.booking3.AppointmentFormFragment2;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.vaccine.BaseCallback;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;
import app.options.OptionListener;
import app.booking5.BookingTimeBaseFragment;
import app.followup2.FollowUpActivity;
import app.followup2.FollowUpFormBase;
import app.followup2.FollowUpPresenter;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.otp3.OtpInputFragment;
import app.otp3.OtpPresenter;
import app.booking2.PatientSelectBaseFragment;
import app.booking2.PatientSelectPresenter;
import app.diagnosis.ImagingDetailFragment;
import app.prescription.PrescriptionDetailBase;
import app.payment.history.AppointmentPresenterImpl;
import app.payment.history.AppointmentDetailFragment;
import app.iot.IotDeviceActivity;
import app.iot.IotPresenter;
import app.weldetra.WeldeTraActivity;
import app.weldetra.IotSharePresenter;
import healthcheck.district.HealthCheckPresenter;
import healthcheck.district.HospitalActivity;
import app.util.errors.ApiErrors;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import app.allergy.AllergyListFragment;
import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;

public final class ResultDispatcher implements app.util.function.ThrowingConsumer, OptionListener, DialogUtils.ConfirmCallback, SwipeRefreshLayout.OnRefreshListener {
    // Selects which callback body runs for the wrapped target.
    public final int kind;
    /**
     * What the callback acts on; its required type depends on kind and on which interface method
     * is called.
     */
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reloads allergies for the patient of the presenter's selectedHistory, which must be non-null
     * when the user pulls to refresh; target must be an AllergyListFragment.
     */
    @Override
    public final void onRefresh() {
        ((AllergyListFragment) this.target).presenter.loadAllergiesByPatient(((AllergyListFragment) this.target).presenter.selectedHistory.getIdBenhNhan());
    }

    /**
     * Kinds 0-3, 8 and 15 take a Throwable, and kinds 4-6, 9, 11, 13, 14, 16 and 17 take a
     * response. Any kind without its own case, such as 7, 10 or 12, runs the default branch, which
     * expects an allergy PatientRecordPresenter and a Throwable.
     */
    @Override
    public final void accept(Object obj) {
        // Holds the list taken from the response in cases 5 and 6.
        List data;
        switch (this.kind) {
            case 0:
                // Error branch for this package's presenter: the stack trace is always printed,
                // but the mapped error reaches the activity only while the static
                // RecordActivity.isStarted flag is true, and otherwise it is dropped.
                PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) this.target;
                Throwable th = (Throwable) obj;
                patientRecordPresenter.getClass();
                th.printStackTrace();
                ((RecordActivity) patientRecordPresenter.view).getClass();
                if (RecordActivity.isStarted) {
                    Constants.NetworkError b = ApiErrors.getNetworkError(th);
                    ((RecordActivity) patientRecordPresenter.view).broadcastNetworkError(b);
                    return;
                }
                return;
            case 1:
                // Same pattern as case 0 for the IoT screen, gated by the static
                // IotDeviceActivity.isActive flag.
                IotPresenter iotPresenter = (IotPresenter) this.target;
                Throwable th2 = (Throwable) obj;
                iotPresenter.getClass();
                th2.printStackTrace();
                ((IotDeviceActivity) iotPresenter.view).getClass();
                if (IotDeviceActivity.isActive) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th2);
                    ((IotDeviceActivity) iotPresenter.view).showNetworkError(networkError);
                    return;
                }
                return;
            case 2:
                // Has no activity-state check, so the mapped error is always dispatched to
                // WeldeTraActivity.
                IotSharePresenter iotSharePresenter = (IotSharePresenter) this.target;
                Throwable th3 = (Throwable) obj;
                iotSharePresenter.getClass();
                th3.printStackTrace();
                ((WeldeTraActivity) iotSharePresenter.view).dispatchError(ApiErrors.getNetworkError(th3));
                return;
            case 3:
                // Maps with getNetworkErrorState rather than getNetworkError and, like case 2,
                // does not check whether the screen is active.
                HealthCheckPresenter healthCheckPresenter = (HealthCheckPresenter) this.target;
                Throwable th4 = (Throwable) obj;
                healthCheckPresenter.getClass();
                th4.printStackTrace();
                ((HospitalActivity) healthCheckPresenter.view).onNetworkError(ApiErrors.getNetworkErrorState(th4));
                return;
            case 4:
                // Runs only while the fragment's isStarted field is true, binding the first
                // appointment or null when data is null or empty; getObject() is not null-checked,
                // so the response must carry a ListResponse.
                AppointmentPresenterImpl appointmentDetailPresenter = (AppointmentPresenterImpl) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                if (((AppointmentDetailFragment) appointmentDetailPresenter.view).isStarted) {
                    if (((ListResponse) baseResponse.getObject()).getData() != null && ((ListResponse) baseResponse.getObject()).getData().size() > 0) {
                        ((AppointmentDetailFragment) appointmentDetailPresenter.view).bindAppointment((ChiTietLichHen) ((ListResponse) baseResponse.getObject()).getData().get(0));
                        return;
                    }
                    ((AppointmentDetailFragment) appointmentDetailPresenter.view).bindAppointment(null);
                    return;
                }
                return;
            case 5:
                ImagingDetailFragment imagingDetailFragment = (ImagingDetailFragment) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                imagingDetailFragment.getClass();
                // A null response, a null object or a null data list all become an empty list, so
                // the steps below need no further null checks.
                if (baseResponse2 == null || baseResponse2.getObject() == null || ((ListResponse) baseResponse2.getObject()).getData() == null) {
                    data = new ArrayList();
                } else {
                    data = ((ListResponse) baseResponse2.getObject()).getData();
                }
                // The loader state is set to 1 whatever the response held, including an empty
                // result.
                imagingDetailFragment.setLoaderState2(1, null);
                // Only index 0 is read, and it must be a String or the cast throws. An empty list
                // or a blank first element leaves serviceId unchanged, while data ["A12", "B7"]
                // sets it to "A12".
                if (data.size() > 0 && FormatUtils.isNotBlank((String) data.get(0))) {
                    imagingDetailFragment.serviceId = (String) data.get(0);
                    return;
                }
                return;
            case 6:
                // Same handling as case 5, except the loader state is applied to listView and the
                // first value goes to signatureCode.
                PrescriptionDetailBase prescriptionDetailBase = (PrescriptionDetailBase) this.target;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                prescriptionDetailBase.getClass();
                if (baseResponse3 == null || baseResponse3.getObject() == null || ((ListResponse) baseResponse3.getObject()).getData() == null) {
                    data = new ArrayList();
                } else {
                    data = ((ListResponse) baseResponse3.getObject()).getData();
                }
                prescriptionDetailBase.setLoaderState2(1, prescriptionDetailBase.listView);
                if (data.size() > 0 && FormatUtils.isNotBlank((String) data.get(0))) {
                    prescriptionDetailBase.signatureCode = (String) data.get(0);
                    return;
                }
                return;
            case 8:
                PatientSelectPresenter patientSelectPresenter = (PatientSelectPresenter) this.target;
                Throwable th5 = (Throwable) obj;
                patientSelectPresenter.getClass();
                th5.printStackTrace();
                // Acts only while the fragment is added: it hides loading, passes the mapped error
                // with false, then sets loader state 2.
                if (((PatientSelectBaseFragment) patientSelectPresenter.view).isAdded()) {
                    ((PatientSelectBaseFragment) patientSelectPresenter.view).showLoading(false);
                    ApiErrors.getNetworkError(th5);
                    ((PatientSelectBaseFragment) patientSelectPresenter.view).handleNetworkError2(ApiErrors.getNetworkError(th5), false);
                    ((PatientSelectBaseFragment) patientSelectPresenter.view).setLoaderState2(2, null);
                    return;
                }
                return;
            case 9:
                CatalogPresenter catalogPresenter = (CatalogPresenter) this.target;
                BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) obj;
                catalogPresenter.getClass();
                // An errorCode of 0 means success, and the result is mapped to Province objects
                // and sent to onProvincesLoaded. Any other code sends the result's toString to
                // onError, or an empty string when the result is null; errorCode itself must be
                // non-null for intValue.
                if (baseResponseQLHK.getErrorCode().intValue() == 0) {
                    ArrayList mapListFromLinkedTreeMap = GsonQLHKUtils.mapListFromLinkedTreeMap(baseResponseQLHK.getResult(), Province.class);
                    ((ConsultationActivity) catalogPresenter.view).onProvincesLoaded(mapListFromLinkedTreeMap);
                    return;
                }
                ((ConsultationActivity) catalogPresenter.view).onError(baseResponseQLHK.getResult() != null ? baseResponseQLHK.getResult().toString() : "");
                return;
            case 11:
                VaccineRegistrationPresenter vaccineRegistrationPresenter = (VaccineRegistrationPresenter) this.target;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                ((VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView).getClass();
                // Gated by the static VaccineRegistrationActivity.resumed flag. Each
                // ProvinceCallback fragment receives the list cast to ArrayList, so getData must
                // return one whenever such a fragment exists.
                if (VaccineRegistrationActivity.resumed) {
                    VaccineRegistrationActivity vaccineRegistrationActivity = (VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView;
                    List data2 = ((ListResponse) baseResponse4.getObject()).getData();
                    for (Fragment fragment : vaccineRegistrationActivity.getSupportFragmentManager().getFragments()) {
                        // Every fragment of the support fragment manager that implements
                        // ProvinceCallback gets the same list. Others are skipped.
                        if (fragment instanceof app.vaccine.ProvinceCallback) {
                            ((app.vaccine.ProvinceCallback) fragment).onProvincesLoaded((ArrayList) data2);
                        }
                    }
                    return;
                }
                return;
            case 13:
                FollowUpPresenter followUpPresenter = (FollowUpPresenter) this.target;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                if (followUpPresenter.view.isAttached()) {
                    // The first item's CHECK_BHYT value drives setSubmitting. A null or empty list
                    // gives false.
                    if (((ListResponse) baseResponse5.getObject()).getData() != null && ((ListResponse) baseResponse5.getObject()).getData().size() > 0) {
                        followUpPresenter.view.setSubmitting(((CheckBHYTParam) ((ListResponse) baseResponse5.getObject()).getData().get(0)).getCHECK_BHYT());
                    } else {
                        followUpPresenter.view.setSubmitting(false);
                    }
                }
                return;
            case 14:
                AddBrabeRixPresenter addBrabeRixPresenter = (AddBrabeRixPresenter) this.target;
                BaseResponse baseResponse6 = (BaseResponse) obj;
                // Runs only while the form is added. birthPlaces is replaced as a whole, so an
                // empty response clears it; the spinner text changes to the first item's name only
                // when at least one item arrived, and otherwise keeps its old text.
                if (((BrabeRixFormBase) addBrabeRixPresenter.view).isAdded()) {
                    List data3 = ((ListResponse) baseResponse6.getObject()).getData();
                    BrabeRixFormBase brabeRixFormBase = (BrabeRixFormBase) addBrabeRixPresenter.view;
                    brabeRixFormBase.birthPlaces.clear();
                    brabeRixFormBase.birthPlaces.addAll(data3);
                    brabeRixFormBase.birthPlaceAdapter.notifyDataSetChanged();
                    if (data3.size() > 0) {
                        ((Catalog) data3.get(0)).getId();
                        brabeRixFormBase.birthPlaceSpinner.setText(((Catalog) data3.get(0)).getName());
                    }
                    return;
                }
                return;
            case 15:
                // Same gated error pattern as case 0, using the static
                // CovidRegistrationActivity.isStarted flag.
                BookingPresenter bookingPresenter = (BookingPresenter) this.target;
                Throwable th6 = (Throwable) obj;
                bookingPresenter.getClass();
                th6.printStackTrace();
                ((CovidRegistrationActivity) bookingPresenter.view).getClass();
                if (CovidRegistrationActivity.isStarted) {
                    ((CovidRegistrationActivity) bookingPresenter.view).onNetworkError(ApiErrors.getNetworkError(th6));
                    return;
                }
                return;
            case 16:
                ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
                BaseResponse baseResponse7 = (BaseResponse) obj;
                // While the fragment is added, it is told the rating was submitted and given null
                // rather than the response.
                if (((ProfileFragment) profilePresenter.view).isAdded()) {
                    ((ProfileFragment) profilePresenter.view).onRatingSubmitted(null);
                    return;
                }
                return;
            case 17:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                BaseResponse baseResponse8 = (BaseResponse) obj;
                // Only while the fragment is added: loading is hidden first, then
                // handleVerifyResult receives null.
                if (((OtpInputFragment) otpPresenter.view).isAdded()) {
                    ((OtpInputFragment) otpPresenter.view).showLoading(false);
                    ((OtpInputFragment) otpPresenter.view).handleVerifyResult(null);
                    return;
                }
                return;
            default:
                // The fully qualified type matters: this is the app.allergy presenter, a different
                // class from the PatientRecordPresenter in this package that case 0 expects.
                app.allergy.PatientRecordPresenter allergyPresenter = (app.allergy.PatientRecordPresenter) this.target;
                Throwable th7 = (Throwable) obj;
                allergyPresenter.getClass();
                th7.printStackTrace();
                ((FragmentHostActivity) allergyPresenter.view).getClass();
                if (FragmentHostActivity.isActive) {
                    ((FragmentHostActivity) allergyPresenter.view).showLoading(false);
                    // The error is mapped once, and that same NetworkError goes to each
                    // HistoryLoadView fragment while fragments of other types are skipped; nothing
                    // is sent while FragmentHostActivity.isActive is false.
                    Constants.NetworkError networkError2 = ApiErrors.getNetworkError(th7);
                    for (Fragment fragment : ((FragmentHostActivity) allergyPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof HistoryLoadView) {
                            ((HistoryLoadView) fragment).onNetworkError(networkError2);
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Kind 10 submits the BookingTimeBaseFragment in target. Every other kind treats target as a
     * FollowUpFormBase and opens page 3 of its FollowUpActivity with the form's scheduleParam and
     * bookingParam.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 10:
                BookingTimeBaseFragment.submitBooking((BookingTimeBaseFragment) this.target);
                return;
            default:
                FollowUpFormBase followUpFormBase = (FollowUpFormBase) this.target;
                ((FollowUpActivity) followUpFormBase.activity).openFragment(3, followUpFormBase.scheduleParam, followUpFormBase.bookingParam);
                return;
        }
    }

    /**
     * target must be an AppointmentFormFragment2. Position 0 opens ThemHoSoActivity_ with the
     * current booking data, positions 1 and 2 start a ZXing scan with scanMode 0 or 1, and any
     * other position does nothing.
     */
    @Override
    public final void onOptionSelected(int position, String option) {
        AppointmentFormFragment2 appointmentFormFragment2 = (AppointmentFormFragment2) this.target;
        appointmentFormFragment2.getClass();
        if (position == 0) {
            FragmentActivity activity = appointmentFormFragment2.getActivity();
            Intent intent = new Intent(activity, ThemHoSoActivity_.class);
            // The presenter is cast to OfflineBookingPresenter to read profile and attachedFiles,
            // so this option only works with that presenter type.
            intent.putExtra("infoHSCN", ((app.booking3.OfflineBookingPresenter) appointmentFormFragment2.presenter).profile);
            intent.putExtra("isChonBenhNhanContinue", Boolean.valueOf(true));
            intent.putExtra("isEdit", true);
            intent.putExtra("flow", "XEM_CTIET");
            Boolean valueOf = Boolean.valueOf(false);
            // The one Boolean false created above is reused here and for khamCovid.
            intent.putExtra("isKhamOnline", valueOf);
            intent.putExtra("dangKyKhamOfflineParam", appointmentFormFragment2.registrationParam);
            intent.putExtra("idTinh", appointmentFormFragment2.presenter.getProvinceId());
            intent.putExtra("tenTinh", appointmentFormFragment2.presenter.getFullName());
            intent.putExtra("listDoiTuong", appointmentFormFragment2.patientTypes);
            intent.putExtra("anhDinhKem", ((app.booking3.OfflineBookingPresenter) appointmentFormFragment2.presenter).attachedFiles);
            intent.putExtra("khamCovid", valueOf);
            appointmentFormFragment2.startActivityForResult(intent, -1);
        } else if (position == 1) {
            // The two scan options differ only in this value, which is set before initiateScan so
            // it is already in place when the scan starts.
            appointmentFormFragment2.scanMode = 0;
            com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(appointmentFormFragment2).initiateScan();
        } else if (position == 2) {
            appointmentFormFragment2.scanMode = 1;
            com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(appointmentFormFragment2).initiateScan();
        }
    }
}
