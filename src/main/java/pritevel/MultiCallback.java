/*
 * One callback class serving many screens: the kind number passed to the constructor, together
 * with the target object, picks what each callback does. accept handles request results and errors
 * for several presenters and fragments. onConfirm handles dialog confirmations, onChoiceResult
 * reacts to an option chosen in BookingFormFragment, and onFrame forwards video frames to a
 * VideoSource. Each branch casts the target and the argument to the types it expects, so kind and
 * target must match or a ClassCastException follows. Most accept branches first check that their
 * screen is still active, started, visible or added, and otherwise drop the result.
 */
package pritevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;
import app.allergy.PatientRecordPresenter;
import app.appointment.AppointmentTabFragment;
import app.booking4.BookingActivity;
import app.booking5.BookingFormFragment;
import app.booking3.AppointmentTimeFragment;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import healthcheck.district.BaseHospitalFragment;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.util.errors.ApiErrors;
import app.examhistory.PatientRecordActivity;
import app.examhistory.ServiceResultBaseFragment;
import app.followup2.FollowUpActivity;
import app.followup2.SelectTimeBaseFragment;
import app.util.function.ThrowingConsumer;
import app.listeners.MainActivity;
import app.options.OptionListener;
import passwordreset.ResetPasswordBaseFragment;
import passwordreset.ResetPasswordPresenterImpl;
import app.patient.PatientPresenter;
import app.payment.consumer.BookingPaymentFragment;
import app.prescription.PrescriptionListBase;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationPresenter;
import app.booking6.TimeSlotFragment;
import app.search.SearchFragment;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import app.survey.SurveyActivity;
import app.survey.SurveyListPresenter;
import app.dialog2.DialogUtils;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.ErrorResponse;
import com.briveren.it3.ralvaza.data.model.patient.UrlKhaoSat;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public final class MultiCallback
        implements ThrowingConsumer, DialogUtils.ConfirmCallback, OptionListener, VideoSink {
    /**
     * Chooses the branch in accept and onConfirm; onChoiceResult and onFrame ignore it.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; the type it must have depends on kind.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Unknown kinds fall to default, which needs a BaseResponse argument and a
        // PatientRecordPresenter target. Kinds 0 and 26 both need a HospitalFeePresenter target.
        switch (kind) {
            case 0: {
                Throwable th = (Throwable)obj;
                HospitalFeePresenter presenter = (HospitalFeePresenter)target;
                // The error is printed before the activity check, so it is logged even when the
                // result is dropped.
                th.printStackTrace();
                if (!BillHostActivity.isActive)
                    return;
                BillHostView v = presenter.view;
                Constants.NetworkError error = ApiErrors.getNetworkError(th);
                // The view must be a BillHostActivity, because it is cast to one to reach its
                // fragments.
                List<Fragment> fragments = ((BillHostActivity)v).getSupportFragmentManager().getFragments();
                // Each attached BillDetailCallback fragment receives the same error.
                for (Fragment fragment : fragments)
                    if (fragment instanceof BillDetailCallback)
                        ((BillDetailCallback)fragment).onDetailsError(error);
                break;
            }
            case 26: {
                // The bill list of BillListBaseFragment: every attached BillListCallback fragment
                // gets it, while a BillHostActivity is active.
                HospitalFeePresenter presenter = (HospitalFeePresenter)target;
                if (!BillHostActivity.isActive)
                    return;
                // The response's object must be a ListResponse, and its data list is passed on as
                // it is.
                ArrayList bills = ((ListResponse)((BaseResponse)obj).getObject()).getData();
                for (Fragment fragment : ((BillHostActivity)presenter.view).getSupportFragmentManager().getFragments())
                    if (fragment instanceof BillListCallback)
                        ((BillListCallback)fragment).onListLoaded(bills);
                break;
            }
            case 2: {
                BaseResponse response = (BaseResponse)obj;
                SurveyListPresenter presenter = (SurveyListPresenter)target;
                // The view must be a SurveyActivity, and the result is dropped once that activity
                // has stopped.
                SurveyActivity activity = (SurveyActivity)presenter.view;
                if (!activity.isStarted)
                    return;
                // The response object must be a UrlKhaoSat, and its data is shown as a message.
                activity.showMessage(((UrlKhaoSat) response.getObject()).getData());
                break;
            }
            case 3: {
                Throwable th = (Throwable)obj;
                ServiceResultBaseFragment fragment = (ServiceResultBaseFragment)target;
                int initialState = ServiceResultBaseFragment.NO_FLAGS;
                th.printStackTrace();
                Constants.NetworkError error = ApiErrors.getNetworkError(th);
                // No started or added check is made in this branch, so the fragment gets the error
                // in any state.
                fragment.setLoaderState2(2, null);
                fragment.handleNetworkError2(error, false);
                break;
            }
            case 4: {
                Throwable th = (Throwable)obj;
                PatientPresenter presenter = (PatientPresenter)target;
                th.printStackTrace();
                PatientRecordActivity paymentPageSP = (PatientRecordActivity)presenter.view;
                if (!paymentPageSP.isStarted)
                    return;
                // On error the activity is given an empty list instead of an error object.
                paymentPageSP.dispatchFeeDetails(new ArrayList<>());
                break;
            }
            case 5: {
                Throwable th = (Throwable)obj;
                PrescriptionListBase fragment = (PrescriptionListBase)target;
                // Same handling as kind 3 but for a PrescriptionListBase, with the loader state
                // set before the error is printed.
                fragment.setLoaderState2(2, null);
                th.printStackTrace();
                fragment.handleNetworkError2(ApiErrors.getNetworkError(th), false);
                break;
            }
            case 8: {
                Throwable th = (Throwable)obj;
                CatalogPresenter presenter = (CatalogPresenter)target;
                ConsultationActivity activity = (ConsultationActivity)presenter.view;
                // This branch has no lifecycle check, so the activity gets the error in any state.
                activity.onNetworkError(ApiErrors.getNetworkError(th));
                break;
            }
            case 11: {
                Throwable th = (Throwable)obj;
                RegistrationPresenter presenter = (RegistrationPresenter)target;
                th.printStackTrace();
                // The check reads the static RegistrationActivity.visible, not a field of the view
                // instance.
                if (!RegistrationActivity.visible)
                    return;
                RegistrationActivity activity = (RegistrationActivity)presenter.view;
                Constants.NetworkError error = ApiErrors.getNetworkError(th);
                // The error is printed before the visibility check, so a dropped error is still
                // logged.
                activity.showError(error);
                break;
            }
            case 13: {
                Throwable th = (Throwable)obj;
                AddBrabeRixPresenter presenter = (AddBrabeRixPresenter)target;
                th.printStackTrace();
                BrabeRixFormBase base = (BrabeRixFormBase)presenter.view;
                // The form is touched only while the fragment is added. The loader state is
                // set on the form's save button.
                if (!base.isAdded())
                    return;
                Constants.NetworkError error = ApiErrors.getNetworkError(th);
                BrabeRixFormBase form = (BrabeRixFormBase)presenter.view;
                form.setLoaderState2(2, form.saveButton);
                form.handleNetworkError2(error, false);
                break;
            }
            case 14: {
                BaseResponse response = (BaseResponse)obj;
                ResetPasswordPresenterImpl presenter = (ResetPasswordPresenterImpl)target;
                ResetPasswordBaseFragment base = (ResetPasswordBaseFragment)presenter.view;
                // The response content is never read. On success the loader state is reset and
                // onResetResult is called with null.
                if (!base.isAdded())
                    return;
                ResetPasswordBaseFragment base2 = (ResetPasswordBaseFragment)presenter.view;
                base2.setLoaderState2(1, null);
                ResetPasswordBaseFragment base3 = (ResetPasswordBaseFragment)presenter.view;
                base3.onResetResult(null);
                break;
            }
            case 16: {
                Throwable th = (Throwable)obj;
                DocumentPresenter presenter = (DocumentPresenter)target;
                th.printStackTrace();
                NotificationListFragment fragment = (NotificationListFragment)presenter.view;
                // When the fragment is detached, both the error delivery and setLoading(false) are
                // skipped.
                if (!fragment.isAdded())
                    return;
                Constants.NetworkError error = ApiErrors.getNetworkError(th);
                ((NotificationListFragment)presenter.view).onNetworkError(error);
                NotificationListFragment a = (NotificationListFragment)presenter.view;
                a.setLoading(false);
                break;
            }
            default: {
                ErrorResponse errorResponse = (BaseResponse)obj;
                PatientRecordPresenter presenter = (PatientRecordPresenter)target;
                if (!FragmentHostActivity.visible)
                    return;
                // Only a status code equal to the string 200 marks the activity loaded and
                // notifies each HistoryLoadView fragment; any other code does nothing.
                if (errorResponse.getStatusCode().equals("200")) {
                    FragmentHostActivity activity2 = (FragmentHostActivity)presenter.view;
                    activity2.setLoaded(true);
                    List<Fragment> fragments = ((FragmentHostActivity)presenter.view).getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments)
                        if (fragment instanceof HistoryLoadView)
                            ((HistoryLoadView)fragment).onDataLoaded();
                }
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Unknown kinds are treated as the SearchFragment case, which finishes its activity with
        // RESULT_OK.
        switch (kind) {
            case 1: {
                BaseHospitalFragment base = (BaseHospitalFragment)target;
                // Kinds 1, 6, 10 and 12 each pop one entry off the hosting activity's fragment
                // back stack.
                base.activity.getSupportFragmentManager().popBackStack();
                break;
            }
            case 6: {
                AppointmentTimeFragment fragment = (AppointmentTimeFragment)target;
                int NO_VALUE = AppointmentTimeFragment.NO_VALUE;
                fragment.activity.getSupportFragmentManager().popBackStack();
                break;
            }
            case 7: {
                BookingActivity activity = (BookingActivity)target;
                // finishAffinity closes this activity and every activity below it in the current
                // task that shares its affinity.
                activity.finishAffinity();
                break;
            }
            case 10: {
                TimeSlotFragment fragment = (TimeSlotFragment)target;
                int DEFAULT_MODE = TimeSlotFragment.DEFAULT_MODE;
                fragment.activity.getSupportFragmentManager().popBackStack();
                break;
            }
            case 12: {
                SelectTimeBaseFragment fragment = (SelectTimeBaseFragment)target;
                ((FollowUpActivity) fragment.activity).getSupportFragmentManager().popBackStack();
                break;
            }
            case 15: {
                BookingPaymentFragment fragment = (BookingPaymentFragment)target;
                int NO_VALUE = BookingPaymentFragment.NO_VALUE;
                Bundle bundle = new Bundle();
                Fragment fragment2 = new AppointmentTabFragment();
                fragment2.setArguments(bundle);
                // The appointment tab is swapped in only when the host is a MainActivity;
                // returnToMain runs either way.
                if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).replaceFragment(fragment2);
                }
                fragment.returnToMain();
                break;
            }
            default: {
                SearchFragment fragment = (SearchFragment)target;
                int initialPosition = SearchFragment.initialPosition;
                // An empty intent carries RESULT_OK back to the activity that started this one.
                Intent intent = new Intent();
                fragment.activity.setResult(Activity.RESULT_OK, intent);
                fragment.activity.finish();
            }
        }
    }

    @Override
    public final void onChoiceResult(int position, String option) {
        // Every position assumes the target is a BookingFormFragment; positions other than 0, 1
        // and 2 do nothing.
        BookingFormFragment fragment = (BookingFormFragment)target;
        switch (position) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, ThemHoSoActivity_.class);
                // The extras carry the presenter's profile, registration parameter and image
                // state, plus fixed flags such as isEdit true and flow XEM_CTIET.
                intent.putExtra("infoHSCN", fragment.presenter.getPersonalProfile());
                Boolean TRUE = Boolean.TRUE;
                intent.putExtra("isChonBenhNhanContinue", TRUE);
                intent.putExtra("isKhamOnline", TRUE);
                intent.putExtra("isEdit", true);
                intent.putExtra("dangKyKhamBenhParam", fragment.presenter.getRegistrationParam());
                intent.putExtra("isChangeData", fragment.presenter.hasEditedImages());
                intent.putExtra("anhDinhKem", fragment.presenter.getAttachedImages());
                intent.putExtra("flow", "XEM_CTIET");
                intent.putExtra("khamCovid", Boolean.FALSE);
                // A negative request code means no result comes back to the fragment.
                fragment.startActivityForResult(intent, -1);
                break;
            }
            case 1: {
                // qrMode records which option started the scan, 0 for position 1 and 1 for
                // position 2. Both positions start the same ZXing scan intent.
                fragment.qrMode = 0;
                com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(fragment).initiateScan();
                break;
            }
            case 2: {
                fragment.qrMode = 1;
                com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(fragment).initiateScan();
                break;
            }
        }
    }

    @Override
    public final void onFrame(VideoFrame videoFrame) {
        VideoSource videoSource = (VideoSource)target;
        // Each frame is passed straight to the source's capturer observer, as if it had just been
        // captured.
        videoSource.getCapturerObserver().onFrameCaptured(videoFrame);
    }

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
