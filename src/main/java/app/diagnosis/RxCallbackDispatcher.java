/*
 * Each instance is built with a target and a branch, and later serves as either an Rx consumer or
 * a dialog confirm callback. In accept, branches 0, 1, 9 and 12 receive a Throwable, while 2, 3,
 * 5, 8 and the default receive a BaseResponse. onConfirm handles 4, 6, 7, 10 and its own default.
 * Most branches first check that the target screen is still started, visible or added before
 * touching views. Both methods have a default, so an instance used through the other method falls
 * into that method's default cast. For example, branch 4 passed to accept is treated as a
 * PatientRecordPresenter.
 */
package app.diagnosis;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ErrorResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.examhistory.PatientRecordActivity;

import app.patient.PatientPresenter;

import app.allergy.PatientRecordPresenter;
import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;

import java.util.ArrayList;
import java.util.Iterator;

import app.booking2.PatientSelectBaseFragment;
import app.booking2.PatientSelectView;
import app.booking2.PatientSelectPresenter;

import app.booking3.OfflineBookingPresenter;
import app.booking3.RegisterExamActivity;
import app.booking3.RegisterExamView;
import app.booking3.BookingView;

import app.dialog2.DialogUtils;

import app.booking6.RegistrationPresenter;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.booking6.HospitalListView;
import app.booking6.BaseRegistrationStep1Fragment;

import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.BookingHost;
import app.mirovel.BookingCallbacks;

import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfileViewRef;

import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationListFragment;
import app.ekyc.document.NotificationContract;

import app.booking5.BookingTimeBaseFragment;
import app.followup2.FollowUpFormBase;
import app.otp3.OtpCountDownTimer;
import app.payment.consumer.BookingPaymentFragment;
import app.appointment.AppointmentTabFragment;
import app.listeners.MainActivity;

import app.util.errors.ApiErrors;

/**
 * One class serves many callbacks. branch selects both the behaviour and the type target is cast
 * to, so a target that does not match its branch throws ClassCastException. accept handles values
 * from the request and onConfirm handles a confirmed dialog.
 */
public final class RxCallbackDispatcher implements app.util.function.ThrowingConsumer, DialogUtils.ConfirmCallback
{
	/**
	 * Selects the case in accept or onConfirm. Values not listed there fall to the default of
	 * whichever method is called.
	 */
	public final int branch;
	/**
	 * The screen, presenter or timer the branch acts on, cast on each call.
	 */
	public final Object target;
	
	public RxCallbackDispatcher(Object target, int branch)
	{
		this.branch = branch;
		this.target = target;
	}
	
	@Override
	public void accept(Object o) {
		switch(branch) {
			case 0:
				ImagingDetailFragment fragment = (ImagingDetailFragment) this.target;
				Throwable error = (Throwable) o;
				error.printStackTrace();
				// The Throwable is mapped to a network error before the fragment shows it.
				fragment.handleNetworkError2(ApiErrors.getNetworkError(error), false);
				break;
				
			case 1:
				PatientPresenter recordsPresenter = (PatientPresenter) this.target;
				Throwable recordsError = (Throwable) o;
				recordsError.printStackTrace();
				PatientRecordActivity recordActivity = (PatientRecordActivity) recordsPresenter.view;
				// On failure the details are replaced with an empty list, but only while the
				// record activity is started.
				if (recordActivity.isStarted) {
					recordActivity.dispatchDetails(new ArrayList());
				}
				break;
				
			case 2:
				OfflineBookingPresenter bookingPresenter = (OfflineBookingPresenter) this.target;
				BaseResponse response = (BaseResponse) o;
				// While RegisterExamActivity is active, the uploaded file's URL is appended to the
				// presenter's attachments. The whole accumulated list is then sent to each
				// BookingView fragment among the activity's fragments.
				if (RegisterExamActivity.isStarted) {
					// The response object must be a UrlFileResponse. The new attachment carries
					// only its URL, with null for the first field.
					bookingPresenter.attachments.add(new AnhDinhKem(null, ((UrlFileResponse) response.getObject()).getUrl()));
					RegisterExamView examView = bookingPresenter.view;
					ArrayList<AnhDinhKem> attachments = bookingPresenter.attachments;
					Iterator iterator = ((RegisterExamActivity) examView).getSupportFragmentManager().getFragments().iterator();
					while (iterator.hasNext()) {
						Fragment attachedFragment = (Fragment) iterator.next();
						if (attachedFragment instanceof BookingView) {
							((BookingView) attachedFragment).onAttachmentsLoaded(attachments);
						}
					}
				}
				break;
				
			case 3:
				PatientSelectPresenter selectPresenter = (PatientSelectPresenter) this.target;
				BaseResponse profilesResponse = (BaseResponse) o;
				// The first profile is treated as the user's own. It becomes selectedProfile and
				// is the only item in banThanAdapter, and the rest go to hoSoAdapter. For example,
				// 3 profiles give 1 and 2. An empty list leaves both adapters empty. remove(0)
				// changes the response's own list.
				if (((PatientSelectBaseFragment) selectPresenter.view).isAdded()) {
					((PatientSelectBaseFragment) selectPresenter.view).showLoading(false);
					((ListResponse) profilesResponse.getObject()).getData();
					PatientSelectView selectView = selectPresenter.view;
					ArrayList data = ((ListResponse) profilesResponse.getObject()).getData();
					PatientSelectBaseFragment selectFragment = (PatientSelectBaseFragment) selectView;
					if (!data.isEmpty()) {
						selectFragment.selectedProfile = (HoSoCaNhan) data.get(0);
					}
					selectFragment.setLoaderState2(1, null);
					ArrayList<HoSoCaNhan> list = new ArrayList<>();
					if (!data.isEmpty()) {
						list.add((HoSoCaNhan) data.get(0));
					}
					selectFragment.banThanAdapter.replaceItems(list);
					if (!data.isEmpty()) {
						data.remove(0);
					}
					selectFragment.hoSoAdapter.replaceItems(data);
				}
				break;
				
			case 5:
				RegistrationPresenter registrationPresenter = (RegistrationPresenter) this.target;
				BaseResponse hospitalsResponse = (BaseResponse) o;
				// Hospitals are delivered only while RegistrationActivity is visible, to every
				// fragment implementing HospitalListView.
				if (RegistrationActivity.visible) {
					RegistrationHost registrationHost = registrationPresenter.view;
					ArrayList hospitals = ((ListResponse) hospitalsResponse.getObject()).getData();
					for (Fragment hospitalFragment : ((RegistrationActivity) registrationHost).getSupportFragmentManager().getFragments()) {
						if (hospitalFragment instanceof HospitalListView) {
							((HospitalListView) hospitalFragment).showHospitals(hospitals);
						}
					}
				}
				break;
				
			case 8:
				BookingPresenter covidPresenter = (BookingPresenter) this.target;
				BaseResponse provincesResponse = (BaseResponse) o;
				// The same fan-out as branch 5, but for provinces. They go to each
				// BookingCallbacks fragment while CovidRegistrationActivity is started.
				if (CovidRegistrationActivity.isStarted) {
					BookingHost callbacks = covidPresenter.view;
					ArrayList provinces = ((ListResponse) provincesResponse.getObject()).getData();
					for (Fragment provinceFragment : ((CovidRegistrationActivity) callbacks).getSupportFragmentManager().getFragments()) {
						if (provinceFragment instanceof BookingCallbacks) {
							((BookingCallbacks) provinceFragment).showProvinces(provinces);
						}
					}
				}
				break;
				
			case 9:
				ProfilePresenter profilePresenter = (ProfilePresenter) this.target;
				Throwable profileError = (Throwable) o;
				profileError.printStackTrace();
				// Only an added fragment is updated. Its loader is hidden before the network error
				// is shown.
				if (((ProfileFragment) profilePresenter.view).isAdded()) {
					((ProfileFragment) profilePresenter.view).showLoading(false);
					ProfileViewRef viewRef = profilePresenter.view;
					Constants.NetworkError networkError = ApiErrors.getNetworkError(profileError);
					((ProfileFragment) viewRef).showNetworkError(networkError);
				}
				break;
				
			case 12:
				DocumentPresenter documentPresenter = (DocumentPresenter) this.target;
				Throwable documentError = (Throwable) o;
				documentError.printStackTrace();
				// The error is shown first and loading is turned off afterwards, both only while
				// the fragment is added.
				if (((NotificationListFragment) documentPresenter.view).isAdded()) {
					NotificationContract contract = documentPresenter.view;
					Constants.NetworkError documentNetworkError = ApiErrors.getNetworkError(documentError);
					((NotificationListFragment) contract).showNetworkError(documentNetworkError);
					((NotificationListFragment) documentPresenter.view).setLoading(false);
				}
				break;
				
			default:
				PatientRecordPresenter recordPresenter = (PatientRecordPresenter) this.target;
				ErrorResponse errorResponse = (BaseResponse) o;
				// The status code is compared as the string "200", and only when
				// FragmentHostActivity is active. Any other code skips the onCompleted calls.
				if (FragmentHostActivity.isActive && errorResponse.getStatusCode().equals("200")) {
					FragmentHostActivity activity = (FragmentHostActivity) recordPresenter.view;
					for (Fragment historyFragment : activity.getSupportFragmentManager().getFragments()) {
						if (historyFragment instanceof HistoryLoadView) {
							((HistoryLoadView) historyFragment).onCompleted();
						}
					}
				}
				break;
		}
	}
	
	@Override
	public void onConfirm() {
		switch(branch) {
			case 4:
				// The booking is submitted through the fragment's static helper.
				BookingTimeBaseFragment.submitBooking((BookingTimeBaseFragment) this.target);
				break;
				
			case 6:
				BaseRegistrationStep1Fragment stepFragment = (BaseRegistrationStep1Fragment) this.target;
				Intent intent = new Intent();
				// RESULT_OK is set before the activity finishes.
				stepFragment.activity.setResult(Activity.RESULT_OK, intent);
				// finish runs after setResult, so the caller receives RESULT_OK with an empty
				// intent.
				stepFragment.activity.finish();
				break;
				
			case 7:
				FollowUpFormBase formBase = (FollowUpFormBase) this.target;
				// Confirming switches the form to the service option and clears the insurance
				// option.
				formBase.serviceRadio.setChecked(true);
				formBase.insuranceRadio.setChecked(false);
				break;
				
			case 10:
				OtpCountDownTimer timer = (OtpCountDownTimer) this.target;
				// The countdown is forced to read zero.
				timer.fragment.resendLayout.setVisibility(View.VISIBLE);
				TextView countdownText = timer.fragment.timerText;
				if (countdownText != null) {
					countdownText.setText("Còn 00 phút 00 giây");
				}
				break;
				
			default:
				BookingPaymentFragment paymentFragment = (BookingPaymentFragment) this.target;
				Bundle bundle = new Bundle();
				
				// The appointment tab gets an empty argument bundle. It replaces the current
				// screen only when the host is a MainActivity.
				Fragment fragment = new AppointmentTabFragment();
				fragment.setArguments(bundle);
				
				if (paymentFragment.getActivity() != null && paymentFragment.getActivity() instanceof MainActivity) {
					((MainActivity) paymentFragment.getActivity()).replaceFragment(fragment);
				}
				// Runs in every case, including when there is no activity or it is not a
				// MainActivity.
				paymentFragment.returnToMain();
				break;
		}
	}
}
