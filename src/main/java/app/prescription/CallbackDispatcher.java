/*
 * Routes a callback to one of several handlers, chosen by the integer kind given at construction,
 * and casts the stored target to the type that branch expects. The same object can be registered
 * as a confirm-dialog callback, handled by onConfirm, or as a result or error consumer for a
 * request, handled by accept. Most accept branches first check that the screen is still showing,
 * through a static activity flag or the view's isAdded or isAttached. They then push the data into
 * adapters or into fragments that implement a listener interface. A kind paired with the wrong
 * target type fails with ClassCastException at the first cast.
 */
package app.prescription;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.VaccineVaDotTiem;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;

import app.allergy.FragmentHostActivity;
import app.allergy.MedicalHistoryView;
import app.allergy.PatientRecordPresenter;
import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;
import app.booking3.HospitalSelectBaseFragment;
import app.booking3.RegisterExamActivity;
import app.booking4.BookingActivity;
import app.booking5.RegistrationPresenter;
import app.consult.CatalogListener;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.PatientProfileView;
import app.dialog2.DialogUtils;
import app.followup2.BhytFormBaseFragment;
import app.followup2.FollowUpActivity;
import app.followup2.FollowUpPresenter;
import app.logging.AppLogger;
import app.otp3.OtpInputFragment;
import app.otp3.OtpPresenter;
import app.prescription2.PrescriptionDetailAdapter;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.vaccine.VaccineBookingView;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;
import prescription.PrescriptionActivity;
import prescription.PrescriptionPresenterImpl;

import java.util.ArrayList;

public final class CallbackDispatcher implements ThrowingConsumer, DialogUtils.ConfirmCallback {
    /**
     * Picks the branch in both onConfirm and accept, and the two methods number their cases
     * separately. For example, kind 1 is the hospital-select confirmation in onConfirm, but in
     * accept it falls to the default prescription error branch.
     */
    public final int kind;
    /**
     * Held as Object and cast to a concrete presenter or fragment type inside each branch, so its
     * type must match what the chosen kind expects.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm(){
        // Arrow cases do not fall through. Any kind other than 1 or 2, including 0 and negatives,
        // reaches the default branch, which needs a BhytFormBaseFragment target.
        switch (kind) {
            case 1 -> {
                HospitalSelectBaseFragment confirmCallback = (HospitalSelectBaseFragment)this.target;
                FragmentActivity fragmentActivity = confirmCallback.getActivity();
                // getActivity() is null once the fragment is detached, and then nothing happens.
                // Otherwise the host must be a RegisterExamActivity or the cast throws.
                if (fragmentActivity != null) ((RegisterExamActivity) fragmentActivity).showStep1IfAbsent();
            }
            case 2 -> {
                AppointmentFormFragment2 confirmCallback = (AppointmentFormFragment2)this.target;
                confirmCallback.isServicePatient = false;
                confirmCallback.refreshLayout.setRefreshing(false);
                confirmCallback.refreshLayout.setEnabled(false);
                // isInsuredPatient is recomputed only when patientTypes has entries. With a null
                // or empty list it keeps its earlier value, and it becomes true only when the list
                // holds 3.
                if(confirmCallback.patientTypes != null && confirmCallback.patientTypes.size() > 0){
                    confirmCallback.isInsuredPatient = confirmCallback.patientTypes.contains(3);
                }
                // Runs after both flags are updated, so the radios reflect the new
                // isServicePatient and isInsuredPatient values.
                confirmCallback.updatePatientTypeRadios();
            }
            default -> {
                // Reopens step 1 of the host FollowUpActivity with the fragment's current
                // appointment and booking parameters, which assumes activity is a
                // FollowUpActivity.
                BhytFormBaseFragment confirmCallback = (BhytFormBaseFragment) this.target;
                ((FollowUpActivity)confirmCallback.activity).openFragment(1, confirmCallback.appointmentParam, confirmCallback.bookingParam);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0, 3, 5, 8, 9 and 12 expect a successful response object, while 4, 7, 10, 11 and
        // the default expect a Throwable.
        switch (kind) {
            case 0 -> {
                PrescriptionDetailBase prescriptionDetailBase = (PrescriptionDetailBase) target;
                // The raw cast is unchecked, so a response whose payload is not a ListResponse
                // only fails later, at getObject().getData().
                BaseResponse<ListResponse<ChiTietDonThuocParam>> response = (BaseResponse) obj;
                // Kept on the fragment so the reminder screen can be sent the loaded medicine
                // lines later.
                prescriptionDetailBase.medicineItems = response.getObject().getData();
                PrescriptionDetailAdapter adapter = prescriptionDetailBase.adapter;
                ArrayList<ChiTietDonThuocParam> data = response.getObject().getData();
                // Replaces the rows in place instead of creating a new adapter, so the adapter
                // already set on the ListView stays attached and only needs notifyDataSetChanged.
                adapter.items.clear();
                adapter.items.addAll(data);
                adapter.notifyDataSetChanged();
                prescriptionDetailBase.setLoaderState2(1, null);
            }
            case 3 -> {
                CatalogPresenter catalogPresenter = (CatalogPresenter) target;
                BaseResponseQLHK response = (BaseResponseQLHK) obj;
                // An error code of 0 is treated as success. Any other code sends the result's
                // toString() text to onError, or an empty string when the result is null.
                if (((BaseResponseQLHK) response).getErrorCode().intValue() == 0) {
                    // The result arrives as Gson LinkedTreeMap entries and is converted into
                    // BacSyTuVan objects before being handed to listeners.
                    ArrayList list = GsonQLHKUtils.mapListFromLinkedTreeMap(((BaseResponseQLHK)response).getResult(), BacSyTuVan.class);
                    // Every fragment in the manager that implements CatalogListener receives the
                    // same list. If none does, the doctors are dropped without notice.
                    for (Fragment fragment : ((ConsultationActivity) catalogPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogListener) ((CatalogListener) fragment).onDoctorsLoaded((ArrayList) list);
                    }
                }
                else ((ConsultationActivity) catalogPresenter.view).onError(((BaseResponseQLHK)response).getResult() != null ? ((BaseResponseQLHK)response).getResult().toString() : "");
            }
            case 4 -> {
                RegistrationPresenter registrationPresenter = (RegistrationPresenter) target;
                Throwable throwable = (Throwable) obj;
                AppLogger.logger.w(throwable, registrationPresenter.TAG, new Object[]{"loadData throw exception"});
                // The error is always logged, but profiles are reported, with a null list and the
                // mapped network error, only while BookingActivity is in the foreground.
                if (BookingActivity.isInForeground) {
                    registrationPresenter.onProfilesLoaded(null, ApiErrors.getNetworkError(throwable));
                }
            }
            case 5 -> {
                VaccineRegistrationPresenter vaccineRegistrationPresenter = (VaccineRegistrationPresenter) target;
                BaseResponse baseResponse = (BaseResponse) obj;
                // The response is ignored unless VaccineRegistrationActivity is resumed. The
                // vaccine detail then goes to every VaccineBookingView fragment.
                if (VaccineRegistrationActivity.resumed) {
                    VaccineVaDotTiem vaccine = (VaccineVaDotTiem) baseResponse.getObject();
                    for (Fragment fragment : ((VaccineRegistrationActivity) vaccineRegistrationPresenter.hostView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof VaccineBookingView) ((VaccineBookingView) fragment).showVaccineDetail(vaccine);
                    }
                }
            }
            case 7 -> {
                FollowUpPresenter followUpPresenter = (FollowUpPresenter) target;
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                // The stack trace is always printed, but the mapped error is shown only while the
                // view is still attached.
                if (followUpPresenter.view.isAttached()) followUpPresenter.view.showError(ApiErrors.getNetworkError(exception));
            }
            case 8 -> {
                AddBrabeRixPresenter addBrabeRixPresenter = (AddBrabeRixPresenter) target;
                BaseResponse<ListResponse<Province>> addBrabeRixView = (BaseResponse<ListResponse<Province>>) obj;

                // Does nothing once the form fragment is no longer added, which also avoids
                // touching its destroyed widgets.
                if (((BrabeRixFormBase) addBrabeRixPresenter.view).isAdded()) {
                    BrabeRixFormBase brabeRixFormBase = (BrabeRixFormBase) addBrabeRixPresenter.view;
                    ArrayList<Province> provinces = addBrabeRixView.getObject().getData();
                    // A null or empty list leaves the current provinces, selection and districts
                    // unchanged.
                    if (provinces != null && provinces.size() > 0) {
                        // Each Province becomes a Catalog, with getTinhThanhId as its id and
                        // getTenTinh as its name, in the same order.
                        ArrayList<Catalog> catalogList = new ArrayList<Catalog>();
                        for (Province prov : provinces) {
                            Catalog catalog = new Catalog();
                            catalog.setId(prov.getTinhThanhId());
                            catalog.setName(prov.getTenTinh());
                            catalogList.add(catalog);
                        }
                        brabeRixFormBase.provinces.clear();
                        brabeRixFormBase.provinces.addAll(catalogList);
                        brabeRixFormBase.provinceAdapter.notifyDataSetChanged();
                        // The first province is preselected and its districts are requested
                        // immediately. For provinces [A id 1, B id 2], selectedId becomes 1, the
                        // spinner shows "A", and loadDistricts(1) is called.
                        brabeRixFormBase.selectedId = catalogList.get(0).getId();
                        brabeRixFormBase.provinceSpinner.setText(catalogList.get(0).getName());
                        brabeRixFormBase.presenter.loadDistricts(brabeRixFormBase.selectedId);
                    }
                }

            }
            case 9 -> {
                BookingPresenter bookingPresenter = (BookingPresenter) target;
                BaseResponse response = (BaseResponse) obj;
                // Profiles are delivered only while CovidRegistrationActivity is started, to every
                // fragment implementing PatientProfileView.
                if (CovidRegistrationActivity.isStarted) {
                    ArrayList profiles = ((ListResponse) response.getObject()).getData();

                    for (Fragment fragment : ((CovidRegistrationActivity) bookingPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PatientProfileView)
                            ((PatientProfileView) fragment).showPatientProfile(profiles);
                    }
                }
            }
            case 10 -> {
                ProfilePresenter profilePresenter = (ProfilePresenter) target;
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                ProfileFragment profilePresenterView = (ProfileFragment) profilePresenter.view;
                // Only updates the profile screen while it is added. showLoading(false) is called
                // before the result so the spinner is cleared in both outcomes.
                if (profilePresenterView.isAdded()) {
                    ((ProfileFragment) profilePresenter.view).showLoading(false);
                    Constants.NetworkError error = ApiErrors.getNetworkError(exception);
                    ((ProfileFragment) profilePresenter.view).onChangePasswordResult(error);
                }
            }

            case 11 -> {
                OtpPresenter otpPresenter = (OtpPresenter) target;
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                OtpInputFragment otpPresenterView = (OtpInputFragment) otpPresenter.view;
                // Skipped once the OTP fragment is no longer added. Otherwise loading is stopped
                // before either the success toast or the error handling.
                if (otpPresenterView.isAdded()) {
                    ((OtpInputFragment) otpPresenter.view).showLoading(false);
                    Constants.NetworkError error = ApiErrors.getNetworkError(exception);
                    BaseFragment fragment = (OtpInputFragment) otpPresenter.view;
                    // no network error means the OTP was sent again
                    if (error == null) {
                        Context context = fragment.context;
                        Toast.makeText(context, context.getResources().getString(R.string.gui_lai_OTP_thanh_cong), Toast.LENGTH_LONG).show();
                    } else {
                        // Passes the mapped error to the fragment's shared handler, with true as
                        // its second argument.
                        fragment.handleNetworkError2(error, true);
                    }
                }
            }
            case 12 -> {
                PatientRecordPresenter patientRecordPresenter = (PatientRecordPresenter) target;
                BaseResponse response = (BaseResponse) obj;
                // Loading is hidden and the list delivered only while FragmentHostActivity is
                // started.
                if (FragmentHostActivity.isStarted) {
                    ((FragmentHostActivity) patientRecordPresenter.view).showLoading(false);

                    // The records come from getDanhSachTuTheoDoi rather than getData, and go to
                    // every MedicalHistoryView fragment.
                    ArrayList docs = ((ListResponse) response.getObject()).getDanhSachTuTheoDoi();
                    for (Fragment fragment : ((FragmentHostActivity) patientRecordPresenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof MedicalHistoryView) ((MedicalHistoryView) fragment).showMedicalHistories(docs);
                    }
                }
            }

            // Handles kinds 1, 2, 6 and every other unlisted kind. It expects a
            // PrescriptionPresenterImpl target and a Throwable.
            default -> {
                PrescriptionPresenterImpl prescriptionPresenterImpl = (PrescriptionPresenterImpl) target;
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                // The stack trace is always printed, but the error is dispatched to
                // PrescriptionActivity only while it is started.
                if (PrescriptionActivity.isStarted) {
                    ((PrescriptionActivity) prescriptionPresenterImpl.view).dispatchNetworkError(ApiErrors.getNetworkError(exception));
                }
            }
        }
    }
}
