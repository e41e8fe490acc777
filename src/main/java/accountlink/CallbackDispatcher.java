/*
 * Routes callbacks from many screens through one class: each instance pairs a target object with
 * an integer kind, and whichever of its four interface methods the caller invokes switches on that
 * kind and casts the target to the type that branch expects. accept handles emitted values and
 * errors, apply calls a service with the target as its parameter, onClicked handles swipe-button
 * taps and onConfirm handles dialog confirmation. Kinds are shared across the methods, so one kind
 * reaches a different branch, or the default, depending on the method called. A target whose type
 * does not match its kind's branch makes the cast throw ClassCastException.
 */
package accountlink;

import app.util.function.ThrowingConsumer;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sharehistory.ActionCallback;
import app.sharehistory.ExamHistoryFragment;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.BrilaTorContract;
import app.sharehistory.ShareHistoryListener;
import app.sharehistory.SharingPresenter;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.home.Home;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaBacSiParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.service.MyFirebaseService;
import com.briveren.it3.ralvaza.ui.main.bando.MarkerType;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

import app.weldetra.WeldeTraActivity;
import app.weldetra.IotSharePresenter;
import app.weldetra.ShareView;

import app.chat.ChatActivity;
import app.chat.ApiService;
import app.chat.ChannelView;

import app.brilator.BrilaTorDeleteAction;
import app.brilator.BrilaTorListFragment;

import healthcheck.district.HealthCheckPresenter;
import healthcheck.district.HospitalActivity;
import healthcheck.district.HealthCheckViewHost;

import app.lottie.StringBuilderFactory;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;

import app.ui2.SwipeActionCallback;

import app.callback.ErrorCallback;
import app.callback.ListCallback;

import app.registration.OtpPresenter;
import app.registration.SmsOtpActivity;
import app.booking.RegistrationActivity;
import app.booking.RegistrationPresenterImpl;

import app.login.LoginPresenter;
import app.login.LoginPresenterContract;
import app.login.LoginScreen;

import app.otp2.OtpActivity;
import app.otp2.OtpPresenterImpl;
import app.otp2.OtpView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;

import app.home.PatientPresenter;

import app.patient.advisory.HistoryAdvisoryInfoFragment;
import app.patient.advisory.HistoryAdvisoryPresenterImpl;
import app.patient.advisory.HistoryAdvisoryView;

import patient.info.PatientInfoBaseFragment;
import patient.info.PatientInfoPresenterImpl;
import patient.info.PatientInfoView;

import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;

import app.location.LocationMapFragment;
import app.location.MapPresenter;

import app.payment.history.PaymentHisActivity;
import app.payment.history.PaymentDetailCallback;
import app.payment.history.PaymentHisPresenter;

import call.CuocGoiActivity;
import app.incomingcall.CallPresenterImpl;

import app.data.calls.AccountManager;

import changepassword.ChangePasswordPresenterImpl;

public final class CallbackDispatcher implements ThrowingConsumer, app.util.function.ThrowingFunction, DialogUtils.DialogCallback, SwipeActionCallback.SwipeButtonListener {
    /**
     * Selects the branch in whichever interface method is called; the same number means different
     * work in accept, apply, onClicked and onConfirm.
     */
    public final int kind;
    /**
     * Object that each branch casts to its own expected type, such as a presenter, fragment,
     * activity, listener or request parameter.
     */
    public final Object target;

    /**
     * Handles an emitted value or error; the type of value depends on kind (ErrorResponse2,
     * Throwable, List or BaseResponse), and any kind without a case falls to the default payment
     * branch.
     */
    @Override
    public void accept(Object value) {
        // Each case returns after its work, so no case falls through to the next.
        switch (this.kind) {
            // Delete answer of the account-link presenter: the view must implement ListCallback,
            // which receives the response through onError.
            case 0: {
                AccountLinkPresenterImpl presenter = (AccountLinkPresenterImpl) this.target;
                dorrinex.ErrorResponse2 response = (dorrinex.ErrorResponse2) value;
                ((ListCallback) presenter.view).onError(response);
                return;
            }
            case 13: {
                // The update's answer goes to the update screen, which implements ErrorCallback.
                AccountLinkPresenterImpl presenter = (AccountLinkPresenterImpl) this.target;
                ((ErrorCallback) presenter.view).onErrorReceived((dorrinex.ErrorResponse2) value);
                return;
            }
            case 1: {
                ChangePasswordPresenterImpl presenter = (ChangePasswordPresenterImpl) this.target;
                dorrinex.ErrorResponse2 response = (dorrinex.ErrorResponse2) value;
                // -1 is Snackbar.LENGTH_SHORT; the response message is shown on the
                // change-password screen's background layout.
                Snackbar.make(((DorriNexNewPasswordFragment) presenter.view).llBackgroudChangePassword, response.message, -1).show();
                return;
            }
            case 2:
                // Error handling stays in LoginPresenter.handleError; this branch only casts and
                // forwards.
                app.login2.LoginPresenter.handleError((app.login2.LoginPresenter) this.target, (Throwable) value);
                return;
            // Shows the API error text as a short toast with the service as context, then prints
            // the stack trace.
            case 7: {
                MyFirebaseService firebaseService = (MyFirebaseService) this.target;
                Throwable error = (Throwable) value;
                int defaultValue = MyFirebaseService.DEFAULT_VALUE;
                Toast.makeText(firebaseService, ApiErrors.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                return;
            }
            // value is the member list and target is the chat activity, reached through
            // ApiService.
            case 9: {
                ApiService chatHostView = (ApiService) this.target;
                List list = (List) value;
                // Only fragments implementing ChannelView get the member list; the others are
                // skipped.
                Iterator iterator = StringBuilderFactory.getFragmentIterator((ChatActivity) chatHostView);
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();
                    if (fragment instanceof ChannelView) {
                        ((ChannelView) fragment).onMembersUpdated(list);
                    }
                }
                return;
            }
            // Prints the trace, then passes null and the error text to notifyCallAccepted.
            case 11: {
                CallPresenterImpl callPresenter = (CallPresenterImpl) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                callPresenter.notifyCallAccepted(null, ApiErrors.getErrorMessage(error));
                return;
            }
            case 12: {
                // Search result for the map: the previous selection and markers are cleared before
                // the new page's locations are drawn, so only current results stay on the map.
                MapPresenter mapPresenter = (MapPresenter) this.target;
                BaseResponse response = (BaseResponse) value;
                ((LocationMapFragment) mapPresenter.view).showLoading(false);
                LocationPaging locationPaging = (LocationPaging) response.getObject();
                LocationMapFragment mapFragment = (LocationMapFragment) mapPresenter.view;
                mapFragment.selectLocation(null, false);
                mapFragment.loadingView.setVisibility(View.VISIBLE);
                mapFragment.clearMarkers();
                mapFragment.selectedMarker = null;
                mapFragment.selectedLocation = null;
                // Markers are tagged MarkerType.CSYT, and the same data fills the search result
                // list.
                mapFragment.addMarkers(locationPaging.getData(), MarkerType.CSYT);
                mapFragment.showSearchResults(locationPaging.getData());
                // The camera moves to the fragment's current location rather than to a result;
                // getCurrentLocation must not be null here.
                mapFragment.moveCameraToLocation(new com.briveren.mapsdk.geometry.LatLng(mapFragment.getCurrentLocation().getLatitude(), mapFragment.getCurrentLocation().getLongitude()));
                return;
            }
            case 14: {
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                // Acts only while the OTP screen is in the foreground; otherwise the value is
                // dropped.
                if (SmsOtpActivity.isForeground) {
                    ((SmsOtpActivity) otpPresenter.view).showLoading(false);
                    SmsOtpActivity otpActivity = (SmsOtpActivity) otpPresenter.view;
                    // Registration is complete: the screen closes shortly after the loader is hidden.
                    new Handler().postDelayed(otpActivity::finish, 1100L);
                }
                return;
            }
            case 15: {
                RegistrationPresenterImpl registrationPresenter = (RegistrationPresenterImpl) this.target;
                BaseResponse response = (BaseResponse) value;
                // The profile list from the ListResponse goes to the fragments with a null second
                // argument.
                registrationPresenter.showProfilesOnFragments(((ListResponse) response.getObject()).getData(), null);
                if (RegistrationActivity.isStarted) {
                    registrationPresenter.view.getClass();
                }
                return;
            }
            case 16: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // isAdded keeps the branch from touching a fragment that is no longer attached to
                // its activity.
                if (((LoginScreen) loginPresenter.view).isAdded()) {
                    LoginPresenterContract loginView = loginPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((LoginScreen) loginView).onNetworkError(networkError, error);
                }
                return;
            }
            case 17: {
                OtpPresenterImpl otpPresenterImpl = (OtpPresenterImpl) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // Only a foreground OTP screen gets the error; the loader state is set before the
                // network error is shown.
                if (OtpActivity.isForeground) {
                    OtpView otpView = otpPresenterImpl.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    BaseActivity activity = (OtpActivity) otpView;
                    activity.setLoaderState(2, null);
                    activity.handleNetworkError(networkError, true);
                }
                return;
            }
            case 18: {
                PatientPresenter patientPresenter = (PatientPresenter) this.target;
                BaseResponse response = (BaseResponse) value;
                // Runs only for a linked account with a non-null list; get(0) takes the first
                // Home, so an empty list would throw IndexOutOfBoundsException.
                if (patientPresenter.view.isAccountLinked() && ((ListResponse) response.getObject()).getData() != null) {
                    patientPresenter.reloadPatients();
                    patientPresenter.view.showHome((Home) ((ListResponse) response.getObject()).getData().get(0));
                }
                return;
            }
            // On error the stored account is cleared and the login screen is opened for a result
            // with request code 10002.
            case 19: {
                Fragment fragment = (Fragment) this.target;
                ((Throwable) value).printStackTrace();
                AccountManager.getInstance().clearAccount();
                int loginCode = DangNhapActivity_.defaultCode;
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivityForResult(new Intent(activity, DangNhapActivity_.class), 10002);
                return;
            }
            case 20: {
                HistoryAdvisoryPresenterImpl advisoryPresenter = (HistoryAdvisoryPresenterImpl) this.target;
                BaseResponseQLHK qlhk = (BaseResponseQLHK) value;
                // Error code 0 is the success path: the result map is converted to
                // HistoryAdvisory, and a null conversion leaves the fragment's advisory unchanged
                // while the loader state still updates.
                if (qlhk.getErrorCode().intValue() == 0) {
                    HistoryAdvisory advisory = GsonQLHKUtils.mapObjectFromLinkedTreeMap(qlhk.getResult(),
                            HistoryAdvisory.class);
                    HistoryAdvisoryInfoFragment advisoryFragment = (HistoryAdvisoryInfoFragment) advisoryPresenter.view;
                    advisoryFragment.setLoaderState2(1, null);
                    if (advisory != null) {
                        advisoryFragment.advisory = advisory;
                        advisoryFragment.bindAdvisory(advisory);
                    }
                } else {
                    HistoryAdvisoryView advisoryView = advisoryPresenter.view;
                    // The result text becomes a toast with duration 1, Toast.LENGTH_LONG, or an
                    // empty text when there is no result.
                    String message = qlhk.getResult() != null ? qlhk.getResult().toString() : "";
                    HistoryAdvisoryInfoFragment advisoryFragment = (HistoryAdvisoryInfoFragment) advisoryView;
                    // On failure the loader goes to state 2 with btnDatLichKhamBenh passed along,
                    // then the result text is shown as a toast.
                    advisoryFragment.setLoaderState2(2, advisoryFragment.btnDatLichKhamBenh);
                    Toast.makeText(advisoryFragment.context, message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 21: {
                PatientInfoPresenterImpl patientInfoPresenter = (PatientInfoPresenterImpl) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // Error path for patient info: only an attached fragment updates its loader and
                // shows the network error, passing false as the second flag.
                if (((PatientInfoBaseFragment) patientInfoPresenter.view).isAdded()) {
                    PatientInfoView patientInfoView = patientInfoPresenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    BaseFragment infoFragment = (PatientInfoBaseFragment) patientInfoView;
                    infoFragment.setLoaderState2(2, null);
                    infoFragment.handleNetworkError2(networkError, false);
                }
                return;
            }
            case 22: {
                ContactUpdatePresenterImpl contactPresenter = (ContactUpdatePresenterImpl) this.target;
                BaseResponse response = (BaseResponse) value;
                // Reload of the relation choices: list and adapter are cleared before the new data
                // is added, then the saved relation value, if any, is selected again so it
                // survives the refresh.
                if (((ContactInfoFormFragment) contactPresenter.view).isAdded()) {
                    ContactInfoView contactInfoView = contactPresenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    ContactInfoFormFragment contactFragment = (ContactInfoFormFragment) contactInfoView;
                    contactFragment.relationList.clear();
                    contactFragment.relationAdapter.clear();
                    contactFragment.relationList.addAll(data);
                    // notifyDataSetChanged after addAll makes the adapter redraw with the new
                    // relations.
                    contactFragment.relationAdapter.notifyDataSetChanged();
                    contactFragment.relationSpinner.setItem(data);
                    if (!FormatUtils.isNullOrEmpty(contactFragment.relationValue)) {
                        contactFragment.selectSpinnerItem(contactFragment.relationSpinner, contactFragment.relationValue);
                    }
                }
                return;
            }
            case 24: {
                SharingPresenter sharingPresenter = (SharingPresenter) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // The error is mapped once, and every fragment of the detail activity that
                // implements ShareHistoryListener receives it; other fragments are skipped.
                if (PatientDetailActivity.isActive) {
                    BrilaTorContract brilaTorContract = sharingPresenter.view;
                    Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
                    for (Fragment fragment : ((PatientDetailActivity) brilaTorContract).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareHistoryListener) {
                            ((ShareHistoryListener) fragment).onHistoryDeleteError(networkError);
                        }
                    }
                }
                return;
            }
            case 25: {
                EkycVerifyPresenter ekycVerifyPresenter = (EkycVerifyPresenter) this.target;
                BaseResponse response = (BaseResponse) value;
                ((VerifyProfileActivity) ekycVerifyPresenter.view).showLoading(false);
                // The account from the response is kept on the presenter after the loader is
                // hidden.
                ekycVerifyPresenter.account = (Account) response.getObject();
                return;
            }
            case 26: {
                IotSharePresenter iotSharePresenter = (IotSharePresenter) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // The error is mapped with ApiErrorMapper and sent to the share activity without
                // any foreground check.
                ShareView shareView = iotSharePresenter.view;
                Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
                ((WeldeTraActivity) shareView).dispatchError(networkError);
                return;
            }
            case 28: {
                HealthCheckPresenter healthCheckPresenter = (HealthCheckPresenter) this.target;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                // Unlike the other branches, this error is mapped with getNetworkErrorState before
                // it is passed to the hospital activity.
                HealthCheckViewHost healthCheckViewHost = healthCheckPresenter.view;
                Constants.NetworkError networkError = ApiErrors.getNetworkErrorState(error);
                ((HospitalActivity) healthCheckViewHost).onNetworkError(networkError);
                return;
            }
            // Payment branch, also reached by every unlisted kind: while the payment history
            // screen is active, each fragment implementing PaymentDetailCallback receives the pay
            // parameter from the response.
            default: {
                PaymentHisPresenter paymentHisPresenter = (PaymentHisPresenter) this.target;
                BaseResponse response = (BaseResponse) value;
                if (PaymentHisActivity.isActive) {
                    PaymentHisActivity paymentHisView = paymentHisPresenter.view;
                    VNPTPayParam payParam = (VNPTPayParam) response.getObject();
                    for (Fragment fragment : ((PaymentHisActivity) paymentHisView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof PaymentDetailCallback) {
                            ((PaymentDetailCallback) fragment).onPaymentReady(payParam);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Turns the service in value into a request, using target as the parameter: kinds 3, 4 and 5
     * pick fixed service methods, and any other kind calls danhGiaBacSi on PatientService.
     */
    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 3:
                // Kind 3 sends the SendIndexParam target through IoTService.guiThongTinDoSucKhoe.
                return ((IoTService) value).guiThongTinDoSucKhoe((SendIndexParam) this.target);

            case 4:
                return ((PatientService) value).khoiTaoVnptPayQlhk((VNPTPayParam) this.target);

            case 5:
                return ((PatientService) value).datLichTaiKham((DatLichTaiKhamParam) this.target);

            default:
                return ((PatientService) value).danhGiaBacSi((DanhGiaBacSiParam) this.target);
        }
    }

    /**
     * Swipe-button tap on the row at position; kind 23 is the exam history list, and every other
     * kind treats target as BrilaTorListFragment.ItemSwipeListener.
     */
    @Override
    public void onClicked(int position) {
        switch (this.kind) {
            case 23:
                final ExamHistoryFragment.HistoryDeleteCallback callback = (ExamHistoryFragment.HistoryDeleteCallback) target;
                final ExamHistoryFragment histFragment = callback.outer;
                final ArrayList<ThongTinChiaSe> items = histFragment.historyAdapter.items;
                // The id of the tapped row decides the path: a non-null id asks for confirmation
                // before deleting, and a null id only shows a failure toast.
                final Long historyId = (items == null ? null : items).get(position).getIdYBaChiaSe();
                if (historyId != null) {
                    DialogUtils.showConfirmDialogNonCancelable(histFragment.context, "Thông báo",
                            "Bạn muốn xóa lịch sử khám này?", "Hủy", null,
                            "Đồng ý", new ActionCallback(histFragment, historyId, 0));
                } else {
                    Toast.makeText(callback.outer.context, "Xoá lịch sử khám thất bại", Toast.LENGTH_LONG).show();
                }
                return;

            default:
                BrilaTorListFragment sharedFragment = ((BrilaTorListFragment.ItemSwipeListener) target).outer;
                int openState = BrilaTorListFragment.UNSET_STATE;
                // The confirm button's action is BrilaTorDeleteAction for this position, and the
                // cancel button is given null.
                DialogUtils.showConfirmDialogNonCancelable(sharedFragment.context, "Thông báo",
                        sharedFragment.getString(R.string.confirm_xoa),
                        sharedFragment.getString(R.string.bo_qua),
                        null,
                        sharedFragment.getString(R.string.dongy),
                        new BrilaTorDeleteAction(sharedFragment, position));
                return;
        }
    }

    /**
     * Dialog confirmation: kind 8 opens the login screen for a result, kind 10 leaves the call,
     * and any other kind returns RESULT_OK from the OTP screen.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 8:
                BaseFragment fragForLogin = (BaseFragment) target;
                int reqCode = BaseFragment.defaultCode8;
                int loginCode = DangNhapActivity_.defaultCode;
                Intent loginIntent = new Intent(fragForLogin.getActivity(), DangNhapActivity_.class);
                // Request code 10002 is the same one that case 19 of accept uses when it opens the
                // login screen.
                fragForLogin.startActivityForResult(loginIntent, 10002);
                return;

            case 10:
                CuocGoiActivity jitsiActivityRef = (CuocGoiActivity) target;
                // Kind 10 ends the call through leaveCall on the call activity.
                jitsiActivityRef.leaveCall();
                return;

            default:
                SmsOtpActivity otpActivity = (SmsOtpActivity) target;
                boolean isFg = SmsOtpActivity.isForeground;
                Intent result = new Intent();
                result.putExtra("ACTIVITY_ACTION_CLOSE", false);
                // The result is set before finish so the caller receives it.
                otpActivity.setResult(Activity.RESULT_OK, result);
                otpActivity.finish();
                return;
        }
    }

    /**
     * A kind must be paired with a target of the type that its branch casts to; otherwise the
     * first callback throws ClassCastException.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
