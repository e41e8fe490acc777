/*
 * Routes asynchronous results, dialog confirmations and action-sheet choices to screens, using one
 * object that pairs a target with an integer kind. In accept, the kind decides how the target and
 * the result are cast. Error branches print the Throwable and map it to a Constants.NetworkError.
 * Success branches unwrap a BaseResponse. Each branch then forwards the outcome to a view, a
 * fragment or the matching fragments of a host activity. onConfirm switches on the same kind field
 * to run a confirm action, and its default branch sends an allergy delete request whose outcome
 * returns through RxCallbackDispatcher and ResultDispatcher. onChoiceResult ignores kind and
 * always treats the target as a VaccinationFragment.
 */
package app.dispatch2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.drm.ActionRunnable;
import app.booking3.AppointmentFormFragment2;
import app.booking3.RegisterExamActivity;
import app.base.BaseFragment;
import app.booking5.BookingInfoView;
import app.booking5.BookingView;
import app.booking5.ChooseTimeFragment;
import app.booking5.RegistrationPresenter;
import app.booking4.BookingActivity;
import app.data.calls.MiscServiceCall;
import app.clinic.MedicalHistoryTabsFragment;
import app.clinic.ResultDispatcher;
import app.consult.CatalogPresenter;
import app.consult.ConsultationActivity;
import app.consult.ConsultationView;
import app.mirovel.BookingHost;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.mirovel.PatientProfileView;
import app.diagnosis.RxCallbackDispatcher;
import app.dialog2.DialogUtils;
import app.ui5.ActionSheetDialog;
import app.dialog2.FormatUtils;
import doctor.DoctorAdapter;
import doctor.DoctorListFragment;
import doctor.DoctorPresenter;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationAdapter;
import app.ekyc.document.NotificationContract;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.weldetra.WeldeTraActivity;
import app.weldetra.ShareView;
import app.weldetra.IotSharePresenter;
import pritevel.BillHostActivity;
import pritevel.BillHostView;
import pritevel.BillListCallback;
import pritevel.HospitalFeePresenter;
import app.iot.QrScanFragment;
import app.callbacks3.ResponseMapper;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import app.otp.ForgotPasswordBaseFragment;
import app.otp.OtpPresenter;
import app.patient.PatientPresenter;
import app.booking6.HospitalSelectFragment;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationHost;
import app.payment.history.PaymentDetailCallback;
import app.payment.history.PaymentHisPresenter;
import app.payment.history.PaymentHisActivity;
import prescription.CatalogView;
import prescription.PrescriptionActivity;
import prescription.PrescriptionPresenterImpl;
import prescription.PrescriptionView;
import app.prescription.PrescriptionDetailBase;
import app.allergy.FragmentHostActivity;
import app.allergy.MedicalHistoryView;
import app.allergy.AllergyFormFragment;
import app.profile.ui.ProfileFragment;
import app.profile.ui.ProfilePresenter;
import app.profile.ui.ProfileView;
import app.session.ApiSession;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.SharedProfileListener;
import app.sharehistory.BrilaTorContract;
import app.sharehistory.SharingPresenter;
import braberix.AddBrabeRixPresenter;
import braberix.BrabeRixFormBase;
import braberix.BrabeRixViewContract;
import app.vaccine.BaseCallback;
import app.vaccine.VaccinationFragment;
import app.vaccine.VaccineBookingView;
import app.vaccine.VaccineRegistrationActivity;
import app.vaccine.VaccineRegistrationPresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callback interfaces, so one instance can be handed to an Rx subscription, a
 * confirm dialog or an action sheet. Which interface method the caller invokes decides which
 * switch runs.
 */
public final class CallbackDispatcher2
        implements app.util.function.ThrowingConsumer,
                   DialogUtils.ConfirmCallback,
                   ActionSheetDialog.OptionListener {
	/**
	 * Object the callback acts on. Its runtime class must be the one the chosen branch casts to,
	 * or a ClassCastException is thrown when the callback fires rather than at construction.
	 */
	public final Object target;
	/**
	 * Selects the branch in accept and onConfirm. A value with no matching case is not rejected;
	 * it falls into that switch's default branch.
	 */
	public final int kind;

	public CallbackDispatcher2(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(final Object result) {
		// The kind also fixes the result's type: error branches cast it to Throwable and success
		// branches to BaseResponse, so the caller must register each instance on the matching
		// path.
		switch (this.kind) {
			case 23: {
				final app.allergy.PatientRecordPresenter profilePresenter = (app.allergy.PatientRecordPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// A static flag on the activity class is checked, not the presenter's view, so an
				// error arriving after the activity is gone is dropped. The loading indicator is
				// cleared before any fragment is told.
				if (FragmentHostActivity.isActive) {
					((FragmentHostActivity) profilePresenter.view).setLoading(false);
					final app.allergy.ViewContract profileView = profilePresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					// The error goes to every attached fragment implementing MedicalHistoryView,
					// so zero, one or several fragments may show it.
					for (final Fragment fragment : ((FragmentHostActivity) profileView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof MedicalHistoryView) {
							((MedicalHistoryView) fragment).showError(networkError);
						}
					}
				}
				break;
			}
			case 21: {
				final DocumentPresenter documentPresenter = (DocumentPresenter) this.target;
				final BaseResponse baseResponse = (BaseResponse) result;
				if (((NotificationListFragment) documentPresenter.view).isAdded()) {
					final NotificationContract view = documentPresenter.view;
					// The response object must be a ListResponse, but its data may be null; the
					// checks below treat null like an empty list.
					final List list = ((ListResponse) baseResponse.getObject()).getData();
					final NotificationListFragment notificationListFragment = (NotificationListFragment) view;
					// Example: a list of 3 hides the empty view, shows the list and puts those 3
					// items in the adapter. A null or size-0 list shows the empty view and hides
					// the list.
					if (list != null) {
						if (list.size() > 0) {
							notificationListFragment.emptyView.setVisibility(View.GONE);
							notificationListFragment.listView.setVisibility(View.VISIBLE);
							final NotificationAdapter adapter = notificationListFragment.adapter;
							// Clearing before addAll replaces the rows, so a repeated load does
							// not append duplicates.
							adapter.items.clear();
							adapter.items.addAll(list);
							adapter.notifyDataSetChanged();
						} else {
							notificationListFragment.emptyView.setVisibility(View.VISIBLE);
							notificationListFragment.listView.setVisibility(View.GONE);
						}
					} else {
						notificationListFragment.emptyView.setVisibility(View.VISIBLE);
						notificationListFragment.listView.setVisibility(View.GONE);
					}
					((NotificationListFragment) documentPresenter.view).setLoading(false);
				}
				break;
			}
			case 20: {
				final OtpPresenter otpPresenter = (OtpPresenter) this.target;
				final BaseResponse baseResponse2 = (BaseResponse) result;
				// Only the arrival of the response matters here; its body is never read before the
				// loader state is set and handleOtpResult gets null.
				if (((ForgotPasswordBaseFragment) otpPresenter.view).isAdded()) {
					((ForgotPasswordBaseFragment) otpPresenter.view)
							.setLoaderState2(1, null);
					((ForgotPasswordBaseFragment) otpPresenter.view)
							.handleOtpResult(null);
				}
				break;
			}
			case 19: {
				final BookingPresenter bookingPresenter = (BookingPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// Same fan-out as the allergy error path, guarded by this activity's static
				// started flag and sent to PatientProfileView fragments.
				if (CovidRegistrationActivity.isStarted) {
					final BookingHost bookingHost = bookingPresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					for (final Fragment fragment : ((CovidRegistrationActivity) bookingHost).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof PatientProfileView) {
							((PatientProfileView) fragment).showError(networkError);
						}
					}
				}
				break;
			}
			case 18: {
				final AddBrabeRixPresenter addBrabeRixPresenter = (AddBrabeRixPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// The guard here is the fragment's own isAdded state, because this view is a
				// fragment rather than a host activity.
				if (((BrabeRixFormBase) addBrabeRixPresenter.view).isAdded()) {
					final BrabeRixViewContract brabeRixViewContract = addBrabeRixPresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					final BrabeRixFormBase brabeRixFormBase = (BrabeRixFormBase) brabeRixViewContract;
					// In this class, error paths pass state 2 to setLoaderState2 and success paths
					// pass state 1. The save button is handed over alongside the state.
					brabeRixFormBase.setLoaderState2(2, brabeRixFormBase.saveButton);
					brabeRixFormBase.handleNetworkError2(networkError, false);
				}
				break;
			}
			case 17: {
				final VaccineRegistrationPresenter vaccineRegistrationPresenter = (VaccineRegistrationPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// Only while the static resumed flag is set is the error passed on, to every
				// VaccineBookingView fragment.
				if (VaccineRegistrationActivity.resumed) {
					final BaseCallback hostView = vaccineRegistrationPresenter.hostView;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					for (final Fragment fragment : ((VaccineRegistrationActivity) hostView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof VaccineBookingView) {
							((VaccineBookingView) fragment).onError(networkError);
						}
					}
				}
				break;
			}
			case 15: {
				final app.booking6.RegistrationPresenter registrationPresenter = (app.booking6.RegistrationPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// This error is shown by the activity itself instead of being fanned out to
				// fragments.
				if (RegistrationActivity.visible) {
					final RegistrationHost registrationHost = registrationPresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					((RegistrationActivity) registrationHost).showError(networkError);
				}
				break;
			}
			case 13: {
				final RegistrationPresenter registrationPresenter2 = (RegistrationPresenter) this.target;
				final BaseResponse baseResponse3 = (BaseResponse) result;
				// The list is forwarded as returned, including null, to each BookingInfoView
				// fragment's showSmsOptions.
				if (BookingActivity.isInForeground) {
					final BookingView bookingView = registrationPresenter2.view;
					final ArrayList list2 = ((ListResponse) baseResponse3.getObject()).getData();
					for (final Fragment fragment : ((BookingActivity) bookingView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof BookingInfoView) {
							((BookingInfoView) fragment).showSmsOptions(list2);
						}
					}
				}
				break;
			}
			case 11: {
				final CatalogPresenter catalogPresenter = (CatalogPresenter) this.target;
				final Throwable t = (Throwable) result;
				// This branch checks no visibility flag, and it maps the error with
				// ApiErrorMapper.toNetworkError instead of ApiErrors.getNetworkError.
				final ConsultationView consultationView = catalogPresenter.view;
				final Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(t);
				((ConsultationActivity) consultationView).onNetworkError(networkError);
				break;
			}
			case 10: {
				final DoctorPresenter doctorPresenter = (DoctorPresenter) this.target;
				final BaseResponse baseResponse4 = (BaseResponse) result;
				if (((DoctorListFragment) doctorPresenter.view).isAdded()) {
					final List list3 = ((ListResponse) baseResponse4.getObject()).getData();
					// Only a non-null, non-empty list takes this path; anything else takes the
					// else branch, which shows a message instead.
					if (list3 != null && !list3.isEmpty()) {
						final DoctorListFragment doctorListFragment = (DoctorListFragment) doctorPresenter.view;
						doctorListFragment.setLoaderState2(1, doctorListFragment.listView);
						if (doctorListFragment.getActivity() != null) {
							// The list reaches the fragment through an ActionRunnable of kind 4
							// posted to the UI thread. If the fragment has no activity at that
							// moment, the list is not delivered.
							doctorListFragment.getActivity().runOnUiThread(new ActionRunnable(4, doctorListFragment, list3));
						}
					} else {
						final DoctorListFragment doctorListFragment2 = (DoctorListFragment) doctorPresenter.view;
						doctorListFragment2.setLoaderState2(1, doctorListFragment2.listView);
						// The empty path clears the adapter, gives it a new empty doctors list,
						// refreshes it and shows a long toast with R.string.khongco_dulieu.
						doctorListFragment2.adapter.clear();
						final DoctorAdapter adapter = doctorListFragment2.adapter;
						final ArrayList list4 = new ArrayList<>();
						adapter.doctors = new ArrayList<>(list4);
						new ArrayList<>().addAll(list4);
						adapter.notifyDataSetChanged();
						doctorListFragment2.adapter.notifyDataSetChanged();
						Toast.makeText(doctorListFragment2.getContext(), doctorListFragment2.getString(R.string.khongco_dulieu), Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			case 8: {
				// The target must be a PrescriptionDetailBase. No isAdded check guards this
				// branch: the loader is reset first, then the mapped error is handled.
				final BaseFragment prescriptionDetailBase = (PrescriptionDetailBase) this.target;
				final Throwable t = (Throwable) result;
				final int defaultState = PrescriptionDetailBase.DEFAULT_PAGE;
				prescriptionDetailBase.setLoaderState2(2, null);
				t.printStackTrace();
				prescriptionDetailBase.handleNetworkError2(ApiErrors.getNetworkError(t), false);
				break;
			}
			case 7: {
				final PatientPresenter patientPresenter = (PatientPresenter) this.target;
				final BaseResponse baseResponse5 = (BaseResponse) result;
				final PatientRecordActivity patientRecordActivity = (PatientRecordActivity) patientPresenter.view;
				// This guard is an instance flag on the activity, not a static one as in most
				// other branches.
				if (patientRecordActivity.isStarted) {
					patientRecordActivity.dispatchPrescriptions(((ListResponse) baseResponse5.getObject()).getData());
				}
				break;
			}
			case 6: {
				final PaymentHisPresenter paymentHisPresenter = (PaymentHisPresenter) this.target;
				final BaseResponse baseResponse6 = (BaseResponse) result;
				// Here the response object is a ChiTietThanhToanHisParam, not a ListResponse. It
				// goes to every PaymentDetailCallback fragment.
				if (PaymentHisActivity.isActive) {
					final PaymentHisActivity paymentHisView = paymentHisPresenter.view;
					final ChiTietThanhToanHisParam chiTietThanhToanHisParam = (ChiTietThanhToanHisParam) baseResponse6.getObject();
					for (final Fragment fragment : ((PaymentHisActivity) paymentHisView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof PaymentDetailCallback) {
							((PaymentDetailCallback) fragment).onPaymentDetailLoaded(chiTietThanhToanHisParam);
						}
					}
				}
				break;
			}
			case 5: {
				final IotSharePresenter iotSharePresenter = (IotSharePresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// No visibility check; the mapped error goes straight to the activity's
				// dispatchError.
				final ShareView weldeTraView = iotSharePresenter.view;
				final Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(t);
				((WeldeTraActivity) weldeTraView).dispatchError(networkError);
				break;
			}
			case 3: {
				final HospitalFeePresenter hospitalFeePresenter = (HospitalFeePresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// Errors reach every BillListCallback fragment, but only while the bill host
				// activity's static isActive flag is set.
				if (BillHostActivity.isActive) {
					final BillHostView billHostView = hospitalFeePresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					for (final Fragment fragment : ((BillHostActivity) billHostView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof BillListCallback) {
							((BillListCallback) fragment).onListError(networkError);
						}
					}
				}
				break;
			}
			case 2: {
				final SharingPresenter sharingPresenter = (SharingPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// This branch maps the error with ApiErrorMapper, then sends it to each
				// SharedProfileListener fragment while the detail activity is active.
				if (PatientDetailActivity.isActive) {
					final BrilaTorContract brilaTorContract = sharingPresenter.view;
					final Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(t);
					for (final Fragment fragment : ((PatientDetailActivity) brilaTorContract).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof SharedProfileListener) {
							((SharedProfileListener) fragment).onError(networkError);
						}
					}
				}
				break;
			}
			case 0: {
				final ThemGiayToPresenter themGiayToPresenter = (ThemGiayToPresenter) this.target;
				final Throwable t = (Throwable) result;
				t.printStackTrace();
				// The presenter's view must be an AddDocumentFragment. Loader state 2 is set
				// before the error is handled, as in the other fragment error paths.
				if (((AddDocumentFragment) themGiayToPresenter.view).isAdded()) {
					final IdentityDocumentView identityDocumentView = themGiayToPresenter.view;
					final Constants.NetworkError networkError = ApiErrors.getNetworkError(t);
					final BaseFragment addDocumentFragment = (AddDocumentFragment) identityDocumentView;
					addDocumentFragment.setLoaderState2(2, null);
					addDocumentFragment.handleNetworkError2(networkError, false);
				}
				break;
			}
			// Catches every kind not listed above, including 1, 4, 9, 12, 14, 16 and 22. The
			// target is then treated as a PrescriptionPresenterImpl and the result as a
			// BaseResponse.
			default: {
				final PrescriptionPresenterImpl prescriptionPresenter = (PrescriptionPresenterImpl) this.target;
				final BaseResponse baseResponse7 = (BaseResponse) result;
				if (PrescriptionActivity.isStarted) {
					final PrescriptionView prescriptionView = prescriptionPresenter.view;
					// The hospital list goes unchanged to every CatalogView fragment, but only
					// while the prescription activity's static started flag is set.
					final ArrayList list5 = ((ListResponse) baseResponse7.getObject()).getData();
					for (final Fragment fragment : ((PrescriptionActivity) prescriptionView).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof CatalogView) {
							((CatalogView) fragment).showHospitals(list5);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Maps the sheet's option index. Option 0 opens ThemHoSoActivity_ for the selected profile.
	 * Options 1 and 2 set a scan mode and ask for the camera. Any other index does nothing.
	 */
	@Override
	public final void onChoiceResult(final int which, final String label) {
		final VaccinationFragment vaccinationFragment = (VaccinationFragment) this.target;
		final int defaultState = VaccinationFragment.DEFAULT_STATE;
		if (which != 0) {
			if (which == 1) {
				// scanMode is set before requestCameraPermission is called: option 1 gives
				// scanMode 0 and option 2 gives scanMode 1.
				vaccinationFragment.scanMode = 0;
				vaccinationFragment.requestCameraPermission();
				return;
			}
			if (which != 2) {
				return;
			}
			vaccinationFragment.scanMode = 1;
			vaccinationFragment.requestCameraPermission();
		}
		else {
			final int unset = ThemHoSoActivity_.UNSET;
			final FragmentActivity activity = vaccinationFragment.getActivity();
			final Intent intent = new Intent(activity, ThemHoSoActivity_.class);
			// The extras carry the view model's selected profile and registration param, plus a
			// TRUE flag and the flow string "TIEM_VACCINE".
			intent.putExtra("infoHSCN", vaccinationFragment.viewModel.selectedProfile);
			intent.putExtra("dangKyTiemVaccineParam", vaccinationFragment.viewModel.registrationParam);
			intent.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
			intent.putExtra("flow", "TIEM_VACCINE");
			// A negative request code means, under the Android contract, that no onActivityResult
			// call comes back for this launch.
			vaccinationFragment.startActivityForResult(intent, -1);
		}
	}

	/**
	 * The same kind-to-target pairing applies here, and an unlisted kind falls to the
	 * allergy form (AllergyFormFragment) branch.
	 */
	@Override
	public final void onConfirm() {
		final int i = this.kind;
		final Object target = this.target;
		switch (i) {
			case 14: {
				// Pops the top entry off the host activity's fragment back stack.
				final BaseFragment hospitalSelectFragment = (HospitalSelectFragment) target;
				final int initialState = HospitalSelectFragment.INITIAL_STATE;
				hospitalSelectFragment.activity.getSupportFragmentManager().popBackStack();
				break;
			}
			case 12: {
				// The static helper is handed the fragment itself and opens the booking form from
				// it.
				ChooseTimeFragment.openBookingForm((ChooseTimeFragment) target);
				break;
			}
			case 9: {
				final BaseFragment appointmentFormFragment2 = (AppointmentFormFragment2) target;
				final int defaultCode = AppointmentFormFragment2.DEFAULT_CODE;
				((RegisterExamActivity) appointmentFormFragment2.activity).openScreenByType(3);
				break;
			}
			case 4: {
				final QrScanFragment qrScanFragment = (QrScanFragment) target;
				// The invalid-QR flag is cleared first, so the fragment's own onResume runs with
				// it reset.
				qrScanFragment.hasInvalidQr = false;
				qrScanFragment.onResume();
				break;
			}
			case 1: {
				((MedicalHistoryTabsFragment) target).hostActivity.finish();
				break;
			}
			// If the allergy has no id, nothing is sent and the user only sees a message.
			// Otherwise the result comes back through kind 13 for success and kind 19 for failure,
			// on the presenter.
			default: {
				final AllergyFormFragment profileFragment = (AllergyFormFragment) target;
				// Send the delete only when the allergy has an id.
				if (!FormatUtils.isNullOrEmpty(profileFragment.allergyDraft.getId())) {
					final app.allergy.PatientRecordPresenter presenter = profileFragment.presenter;
					final String id = profileFragment.allergyDraft.getId();
					// The session is checked before the service is requested.
					ApiSession.checkSession();
					// The presenter's earlier subscriptions are cleared first, so after this call
					// the new observer is the one its disposables hold.
					presenter.disposables.clear();
					// delete the allergy on the patient service, then dispatch the result back to the presenter
					final reactive.ApiSingle request = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE).flatMap(new MiscServiceCall(id, 1)).flatMap(new ResponseMapper(9))
							.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
					// These kinds must stay in step with the branches of RxCallbackDispatcher and
					// ResultDispatcher that expect the allergy PatientRecordPresenter.
					final RxCallbackDispatcher onSuccess = new RxCallbackDispatcher(presenter, 13);
					final ResultDispatcher onError = new ResultDispatcher(presenter, 19);
					// Both dispatchers target the same presenter; ConsumerObserver calls the first
					// on success and the second on error.
					final app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(onSuccess, onError);
					request.subscribe(observer);
					// Adding the observer after subscribing lets a later clear of the presenter's
					// disposables cancel this request.
					presenter.disposables.add(observer);
				}
				else {
					// The alert uses the fragment's context and a fixed message.
					DialogUtils.showErrorAlert(profileFragment.context, "Xo\u00e1 th\u1ea5t b\u1ea1i");
				}
				break;
			}
		}
	}
}
