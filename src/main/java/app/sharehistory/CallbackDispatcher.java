/*
 * Routes callbacks from many screens through one class that holds an owner and an integer mode
 * fixed at construction. accept receives either a response or a Throwable, depending on the mode,
 * and casts the owner to the presenter or fragment that mode expects. It then forwards list data,
 * result text or a converted NetworkError to that screen's view, usually only while a lifecycle
 * flag shows the screen is present. onConfirm chooses between two owners by mode, while
 * onOptionSelected ignores mode and always expects a PatientSelectFragment. Every branch casts
 * without checking, so the creator must pair owner and mode exactly as the switches expect.
 */
package app.sharehistory;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.booking4.BookingActivity;
import app.booking5.BookingView;
import app.booking5.CatalogView;
import app.booking5.ChooseTimeFragment;
import app.booking5.RegistrationPresenter;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationView;
import app.mirovel.BookingHost;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.DoctorListView;
import app.mirovel.PatientSelectFragment;
import app.diagnosis.ImagingDetailFragment;
import app.dialog2.DialogUtils;
import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;
import app.ekyc.VerifyProfileHost;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationContract;
import app.ekyc.document.NotificationListFragment;
import app.followup2.FollowUpPresenter;
import healthcheck.district.AreaLoadCallback;
import healthcheck.district.HealthCheckPresenter;
import healthcheck.district.HealthCheckViewHost;
import healthcheck.district.HospitalActivity;
import app.weldetra.WeldeTraActivity;
import app.weldetra.IotSharePresenter;
import app.weldetra.ShareView;
import app.weldetra.ShareStatusCallback;
import app.logging.AppLogger;
import app.options.OptionListener;
import app.otp3.OtpInputFragment;
import app.otp3.OtpPresenter;
import app.otp3.OtpViewHost;
import app.payment.history.AppointmentDetailFragment;
import app.payment.history.AppointmentPresenterImpl;
import app.prescription.PrescriptionDetailBase;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileViewRef;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import braberix.BrabeRixViewContract;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.vaccine.BaseCallback;
import app.vaccine.ProvinceCallback;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;

/**
 * Shared callback for several screens; {@code mode} selects the owner type and
 * the action that is taken.
 */
public final class CallbackDispatcher implements ThrowingConsumer, DialogUtils.ConfirmCallback, OptionListener {
    /**
     * Presenter or fragment the callback acts on. Its required type depends on mode and on which
     * interface method runs, and a mismatched pair throws ClassCastException at the cast.
     */
    public final Object owner;
    /**
     * Selects the branch in accept and onConfirm; the two switches read it differently. Mode 8
     * opens the booking form in onConfirm, but in accept it falls to the default DocumentPresenter
     * branch.
     */
    public final int mode;

    /**
     * Only stores the pair; nothing is checked until a callback actually arrives.
     */
    public CallbackDispatcher(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Handles a choice from the option list on the patient-select screen. Position 0 opens the
     * profile form, positions 1 and 2 both start a barcode scan, and any other position does
     * nothing; title is never read.
     */
    @Override
    public final void onOptionSelected(int position, String title) {
        PatientSelectFragment fragment = (PatientSelectFragment) owner;
        switch (position) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, ThemHoSoActivity_.class);
                // One Boolean.TRUE is reused for both extras, so the form receives both flags set
                // together with the flow string.
                Boolean flag = Boolean.TRUE;
                intent.putExtra("isChonBenhNhanContinue", flag);
                intent.putExtra("khamCovid", flag);
                intent.putExtra("flow", "KHAM_COVID");
                // Request code -1 starts the form without asking for a result to be returned to
                // this fragment.
                fragment.startActivityForResult(intent, -1);
                break;
            }
            case 1:
                // The fragment's mode field is set before the scan starts, so 0 or 1 records which
                // option launched it; the scan call itself is identical in both cases.
                fragment.mode = 0;
                com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(fragment).initiateScan();
                break;
            case 2:
                fragment.mode = 1;
                com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(fragment).initiateScan();
                break;
            default:
                break;
        }
    }

    /**
     * The value's runtime type follows the mode. Modes 0 and 2 receive a BaseResponseQLHK, modes
     * 3, 9 and 14 a BaseResponse, and every other mode, the default included, a Throwable.
     */
    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                SharingPresenter presenter = (SharingPresenter) owner;
                BaseResponseQLHK response = (BaseResponseQLHK) o;
                // The result text (empty without a result) is read before the success check; on
                // success the text goes to history fragments as a message.
                if (PatientDetailActivity.isActive) {
                    // Runs only while the static PatientDetailActivity.isActive flag is set;
                    // otherwise the response is dropped without any feedback.
                    int errorCode = response.getErrorCode();
                    BrilaTorContract view = presenter.view;
                    String message = response.getResult() != null ? response.getResult().toString() : "";
                    PatientDetailActivity activity = (PatientDetailActivity) view;
                    if (errorCode == 0) {
                        // Every fragment currently held by the activity's fragment manager is
                        // checked, and each ShareHistoryListener gets the same message. If none
                        // implements it, a success shows nothing.
                        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ShareHistoryListener) {
                                ((ShareHistoryListener) fragment).showHistoryMessage(message);
                            }
                        }
                    } else {
                        activity.notifyError(message);
                    }
                }
                return;
            }
            case 1: {
                // Mode 1 handles a failed eKYC verification call. The error is logged through
                // AppLogger rather than printed. The screen updates only while
                // VerifyProfileActivity.isForeground is set, and loading is turned off before the
                // failure is shown.
                EkycVerifyPresenter presenter = (EkycVerifyPresenter) owner;
                Throwable throwable = (Throwable) o;
                AppLogger.logger.w(throwable);
                if (VerifyProfileActivity.isForeground) {
                    ((VerifyProfileActivity) presenter.view).showLoading(false);
                    VerifyProfileHost view = presenter.view;
                    // This branch uses getNetworkErrorState, whereas the other error modes use
                    // getNetworkError.
                    Constants.NetworkError error = ApiErrors.getNetworkErrorState(throwable);
                    ((VerifyProfileActivity) view).showVerifyFailedWithError(error);
                }
                return;
            }
            case 2: {
                // Mode 2 has no foreground check. On error code 0, each ShareStatusCallback
                // fragment is told to refresh, with no data passed. Otherwise the result text, or
                // an empty string when there is none, goes to dispatchMessage.
                IotSharePresenter presenter = (IotSharePresenter) owner;
                BaseResponseQLHK response = (BaseResponseQLHK) o;
                Object result = response.getResult();
                int errorCode = response.getErrorCode();
                ShareView view = presenter.view;
                if (errorCode == 0) {
                    for (Fragment fragment : ((WeldeTraActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareStatusCallback) {
                            ((ShareStatusCallback) fragment).onShareStatusChanged();
                        }
                    }
                } else {
                    String errorContent = result != null ? result.toString() : "";
                    ((WeldeTraActivity) view).dispatchMessage(errorContent);
                }
                return;
            }
            case 3: {
                // Mode 3 loads the area list. areas stays null when the response, its object or
                // its data list is null, and that null is still passed to every AreaLoadCallback
                // fragment, so listeners must accept null.
                HealthCheckPresenter presenter = (HealthCheckPresenter) owner;
                BaseResponse response = (BaseResponse) o;
                ArrayList areas = null;
                if (response != null && response.getObject() != null
                        && ((ListResponse) response.getObject()).getData() != null) {
                    areas = ((ListResponse) response.getObject()).getData();
                }
                HealthCheckViewHost view = presenter.view;
                for (Fragment fragment : ((HospitalActivity) view).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AreaLoadCallback) {
                        ((AreaLoadCallback) fragment).onAreasLoaded(areas);
                    }
                }
                return;
            }
            case 4: {
                // Mode 4 runs only while the view's isStarted field is true. The loader is set to
                // state 2 with no target view, and then the error is handled with false as its
                // second argument.
                AppointmentPresenterImpl presenter = (AppointmentPresenterImpl) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                AppointmentDetailFragment view = (AppointmentDetailFragment) presenter.view;
                if (view.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    view.setLoaderState2(2, null);
                    view.handleNetworkError2(error, false);
                }
                return;
            }
            case 5: {
                // Mode 5 takes the same two steps as mode 4, applied directly to the owner
                // fragment and without any started check.
                BaseFragment fragment = (ImagingDetailFragment) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                fragment.setLoaderState2(2, null);
                fragment.handleNetworkError2(error, false);
                return;
            }
            case 6: {
                // Mode 6 works like mode 5, but the loader state is applied with the fragment's
                // listView as its target.
                PrescriptionDetailBase fragment = (PrescriptionDetailBase) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                fragment.setLoaderState2(2, fragment.listView);
                fragment.handleNetworkError2(error, false);
                return;
            }
            case 7: {
                // Mode 7 sends the converted error straight to the consultation activity, with no
                // foreground check and no printed stack trace.
                CatalogPresenter presenter = (CatalogPresenter) owner;
                Throwable throwable = (Throwable) o;
                ConsultationView view = presenter.view;
                Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                ((ConsultationActivity) view).onNetworkError(error);
                return;
            }
            case 9: {
                // Mode 9 delivers the province list for the booking screen, only while
                // BookingActivity.isInForeground. The response object is cast to ListResponse, and
                // its data goes unchanged to every CatalogView fragment.
                RegistrationPresenter presenter = (RegistrationPresenter) owner;
                BaseResponse response = (BaseResponse) o;
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    ArrayList provinces = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((BookingActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogView) {
                            ((CatalogView) fragment).showProvinces(provinces);
                        }
                    }
                }
                return;
            }
            case 10: {
                // The booking6 presenter is written out in full because a booking5 class with the
                // same simple name is imported.
                app.booking6.RegistrationPresenter presenter = (app.booking6.RegistrationPresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (RegistrationActivity.visible) {
                    RegistrationHost view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((RegistrationActivity) view).showError(error);
                }
                return;
            }
            case 11: {
                // Mode 11 applies only while VaccineRegistrationActivity.resumed. The view comes
                // from the presenter's hostView field, and the error reaches every
                // ProvinceCallback fragment.
                VaccineRegistrationPresenter presenter = (VaccineRegistrationPresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (VaccineRegistrationActivity.resumed) {
                    BaseCallback view = presenter.hostView;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    for (Fragment fragment : ((VaccineRegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ProvinceCallback) {
                            ((ProvinceCallback) fragment).onError(error);
                        }
                    }
                }
                return;
            }
            case 12: {
                // Mode 12 is gated by the view's own isAttached() instead of a static flag, and
                // the stack trace is not printed.
                FollowUpPresenter presenter = (FollowUpPresenter) owner;
                Throwable throwable = (Throwable) o;
                if (presenter.view.isAttached()) {
                    presenter.view.showError(ApiErrors.getNetworkError(throwable));
                }
                return;
            }
            case 13: {
                // Mode 13 is gated by isAdded() on the form fragment, and the loader state targets
                // the form's saveButton before the error is handled.
                AddBrabeRixPresenter presenter = (AddBrabeRixPresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (((BrabeRixFormBase) presenter.view).isAdded()) {
                    BrabeRixViewContract view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    BrabeRixFormBase form = (BrabeRixFormBase) view;
                    form.setLoaderState2(2, form.saveButton);
                    form.handleNetworkError2(error, false);
                }
                return;
            }
            case 14: {
                // Mode 14 follows the same pattern as mode 9 for the doctor list. It is gated by
                // CovidRegistrationActivity.isStarted and delivers to DoctorListView fragments.
                BookingPresenter presenter = (BookingPresenter) owner;
                BaseResponse response = (BaseResponse) o;
                if (CovidRegistrationActivity.isStarted) {
                    BookingHost view = presenter.view;
                    ArrayList doctors = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((CovidRegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof DoctorListView) {
                            ((DoctorListView) fragment).showDoctors(doctors);
                        }
                    }
                }
                return;
            }
            case 17: {
                // Modes 17 and 18 share one shape: print the trace, check isAdded() on the
                // fragment, then hand the converted error to a single fragment method.
                ProfilePresenter presenter = (ProfilePresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (((ProfileFragment) presenter.view).isAdded()) {
                    ProfileViewRef view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((ProfileFragment) view).onRatingSubmitted(error);
                }
                return;
            }
            case 18: {
                OtpPresenter presenter = (OtpPresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (((OtpInputFragment) presenter.view).isAdded()) {
                    OtpViewHost view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((OtpInputFragment) view).handleVerifyResult(error);
                }
                return;
            }
            default: {
                // Every mode not matched above lands here, including 8, 15 and 16. The owner must
                // then be a DocumentPresenter, or the cast throws ClassCastException, and there is
                // no lifecycle check.
                DocumentPresenter presenter = (DocumentPresenter) owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                NotificationContract view = presenter.view;
                Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                ((NotificationListFragment) view).onNetworkError(error);
                return;
            }
        }
    }

    /**
     * Confirm action of a DialogUtils dialog. Mode 8 opens the booking form through a static
     * helper on ChooseTimeFragment, and every other mode treats the owner as a ProfileFragment.
     */
    @Override
    public final void onConfirm() {
        switch (mode) {
            case 8:
                ChooseTimeFragment.openBookingForm((ChooseTimeFragment) owner);
                return;
            default: {
                ProfileFragment fragment = (ProfileFragment) owner;
                FragmentActivity activity = fragment.getActivity();
                // The login screen is started with request code 10002, and the fragment's activity
                // field is finished immediately afterwards in the same call.
                fragment.startActivityForResult(new Intent(activity, DangNhapActivity_.class), 10002);
                fragment.activity.finish();
                return;
            }
        }
    }
}
