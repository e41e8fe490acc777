/*
 * Bundles many callback interfaces into one class, where each instance pairs a target object with
 * an integer tag. The callback the caller invokes decides the behaviour. apply, onConfirm and
 * accept switch on the tag and cast the target to the presenter, fragment or activity that branch
 * expects. filter and onLocationClick read only the target, and invoke uses neither field. Most
 * accept branches deliver an async result or error to a view, and many first check that the view
 * or its activity is still active, added or started, so a closed screen is not touched. A tag
 * paired with the wrong target type fails with ClassCastException at the cast.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dorrinex.login2.AccountPresenterImpl;
import app.dorrinex.login2.UserInfoResponse;
import accountlink.AccountLinkPresenterImpl;
import actions.ConfirmActions;
import app.patient.advisory.HistoryAdvisoryInfoFragment;
import app.patient.advisory.HistoryAdvisoryPresenterImpl;
import app.patient.advisory.HistoryAdvisoryView;
import app.patient.advisory.PrescriptionListAdapter;
import dorrinex.AttributesPresenterImpl;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import calling.CallPresenterImpl;
import calling.CallView;
import calling.OutgoingCallActivity;
import app.alnomex.AddHoSoActivity;
import app.alnomex.PatientPresenter;
import app.alnomex.PatientProfileFragment;
import app.home.PatientView;
import app.chat.ChatDataCallback;
import app.chat.ChatActivity;
import app.chat.ApiService;
import app.chat.ChannelView;
import app.chat.SupportRequestRepository;
import codec.CodecInfo;
import codec.CodecUtils;
import app.dialog2.DialogUtils;
import app.dispatch.ActivityStarter;
import app.contactinfo.ContactInfoFormFragment;
import app.contactinfo.ContactInfoView;
import app.contactinfo.ContactUpdatePresenterImpl;
import app.otp2.CredentialsFragment;
import app.dispatch2.AddDocumentFragment;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import org.greenrobot.eventbus.EventBus;
import exam.registration.ExamRegistrationPresenter;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.home.HomeFragment;
import insurance.InsuranceCardFragment;
import insurance.InsurancePresenterImpl;
import app.util.KeyboardHelper;
import app.callback.TokenCallback;
import logging.AppLogger;
import app.login2.LoginPresenter;
import app.location.LocationAdapter;
import app.location.LocationMapFragment;
import mediasource.MediaListeners;
import widget.CalendarViewWidget;
import app.medicalrecord.ServiceDetailActivity;
import app.medicalrecord.ServiceDetailPresenter;
import app.galbemex.HospitalAdapter;
import app.galbemex.HospitalListPresenter;
import app.galbemex.GalbeMexFragment;
import app.patientinfo.PatientInfoFragment;
import app.dialog.ProfilePresenter;
import app.booking.RegistrationActivity;
import app.booking.RegistrationFragmentView;
import app.booking.RegistrationPresenterImpl;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.reminder.ReminderView;
import app.terms.TermsFragmentBase;
import app.terms.TermsPresenterImpl;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountFragment;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiFragment;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.iot.DongYBenhVienParam;
import com.briveren.it3.ralvaza.data.model.map.Location;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;
import com.briveren.it3.ralvaza.ui.main.bando.MarkerType;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.mapsdk.annotations.Marker;
import com.briveren.mapsdk.annotations.MarkerOptions;
import com.briveren.mapsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CallbackDispatcher2 implements CalendarViewWidget.OnDateSelectedListener, CodecUtils.CodecFilter, MediaListeners.Listener, ThrowingConsumer, ThrowingFunction, DialogUtils.ConfirmCallback, LocationAdapter.OnLocationClickListener {
   /**
    * Chooses the branch in apply, onConfirm and accept; a tag with no case falls to that method's
    * default branch.
    */
   public final int tag;
   /**
    * Its runtime type must match the cast in the branch the tag selects, for example a Map for tag
    * 7 in apply or a BluetoothDeviceActivity for tag 9 in onConfirm.
    */
   public final Object target;

   public CallbackDispatcher2(Object target, int tag) {
      this.tag = tag;
      this.target = target;
   }

   /**
    * Scores a codec for the format held in target: 1 when supported, 0 when not, and -1 when the
    * support query throws QueryException.
    */
   @Override
   public int filter(Object o) {
      CodecFormat format = (CodecFormat) this.target;
      CodecInfo codecInfo = (CodecInfo) o;
      int score = -1;
      try {
         score = codecInfo.isFormatSupported(format) ? 1 : 0;
      } catch (CodecUtils.QueryException e) {
         // a failed query keeps the negative score
      }
      return score;
   }

   /**
    * Ignores tag and target and forwards straight to the listener passed in.
    */
   @Override
   public void invoke(Object o) {
      ((PlayerEvents.Listener) o).onPlayerEvent();
   }

   /**
    * Order matters here: the previous focus marker is removed and the markers cleared before
    * looking up a marker for the new location. That marker is reused and restyled as FOCUS if
    * found; otherwise a fresh focus marker is added.
    */
   @Override
   public void onLocationClick(Location location) {
      LocationMapFragment fragment = (LocationMapFragment) this.target;
      fragment.setSearchPanelVisible(false);
      Marker marker = fragment.focusMarker;
      if (marker != null) {
         fragment.map.removeMarker(marker);
      }
      fragment.clearMarkers();
      Marker existingMarker = fragment.findMarker(location);
      // selectedLocation is set before showLocationInfo, so the info panel and later reads agree
      // on the current location.
      fragment.selectedLocation = location;
      fragment.showLocationInfo(location);
      if (existingMarker != null) {
         existingMarker.setIcon(fragment.createMarkerIcon(MarkerType.FOCUS));
         fragment.selectedMarker = existingMarker;
      } else {
         MarkerType type = MarkerType.FOCUS;
         Marker addedMarker = null;
         LatLng latLng = LocationMapFragment.toLatLng(location);
         // Without a position no marker is added, and focusMarker ends up null because the old
         // one was already removed.
         if (latLng == null) {
            AppLogger.tree.e("Invalid LatLng: cannot add marker", new Object[0]);
         } else {
            MarkerOptions options = new MarkerOptions();
            options.position = latLng;
            options.icon = fragment.createMarkerIcon(type);
            addedMarker = fragment.map.addMarker(options);
         }
         fragment.focusMarker = addedMarker;
      }
      // The position is converted again here; when it is null, moveCameraToLocation receives null
      // even though no marker was added.
      fragment.moveCameraToLocation(LocationMapFragment.toLatLng(location));
      // Hides the keyboard and drops focus from the search field, so the input closes once a
      // result is picked.
      KeyboardHelper.hideKeyboard(fragment.getActivity());
      fragment.editSearchLocation.clearFocus();
   }

   /**
    * Tag 7 reads chat messages using the target map as parameters. Every other tag sends the
    * target as a DongYBenhVienParam to the IoT service. The service call's return value is passed
    * back unchanged.
    */
   @Override
   public Object apply(Object o) {
      switch(this.tag) {
      case 7:
         return ((ChatService) o).readMessage((Map) this.target);
      default:
         return ((IoTService) o).dongYBenhVienDeNghi((DongYBenhVienParam) this.target);
      }
   }

   @Override
   public void onConfirm() {
      switch(this.tag) {
      case 9:
         BluetoothDeviceActivity.openAppSettings((BluetoothDeviceActivity) this.target);
         break;
      // Finishes the host activity with RESULT_OK and the close flag false. Tag 18 sends true
      // instead.
      case 15: {
         BaseFragment fragment = (PatientInfoFragment) this.target;
         Intent intent = new Intent();
         intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
         fragment.activity.setResult(Activity.RESULT_OK, intent);
         fragment.activity.finish();
         break;
      }
      case 18: {
         CredentialsFragment fragment = (CredentialsFragment) this.target;
         Intent intent = new Intent();
         intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
         fragment.activity.setResult(Activity.RESULT_OK, intent);
         fragment.activity.finish();
         break;
      }
      // From an Activity context the login screen is started for a result with request code 10002,
      // so the caller can react when it returns. Any other context can only start it plainly.
      case 20: {
         BaseFragment fragment = (HomeFragment) this.target;
         Context context = fragment.context;
         Intent intent = new Intent(context, DangNhapActivity_.class);
         if (context instanceof Activity) {
            ActivityStarter.Impl.startForResult((Activity) context, intent, 10002, null);
         } else {
            context.startActivity(intent, null);
         }
         break;
      }
      case 22:
         ((PatientProfileFragment) this.target).proceedToNextStep();
         break;
      // Like tag 18 but with result code 0, which is Activity.RESULT_CANCELED.
      default: {
         BaseFragment fragment = (AddDocumentFragment) this.target;
         Intent intent = new Intent();
         intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
         fragment.activity.setResult(0, intent);
         fragment.activity.finish();
      }
      }

   }

   /**
    * Receives the value emitted by an async call. Error branches cast it to Throwable, print the
    * stack trace and then update the view only behind a liveness check.
    */
   @Override
   public void accept(Object o) {
      switch(this.tag) {
      case 3: {
         AccountPresenterImpl presenter = (AccountPresenterImpl) this.target;
         UserInfoResponse event = (UserInfoResponse) o;
         DorriNexAccountFragment view = (DorriNexAccountFragment) presenter.view;
         EventBus eventBus = EventBus.getDefault();
         // Posting sticky keeps the user info available to subscribers that register after this
         // point.
         eventBus.postSticky(event);
         ((app.resource.BaseApplication) view.getActivity().getApplication()).tokenResponse = null;
         view.tvUserName.setText(null);
         break;
      }
      case 4: {
         AccountLinkPresenterImpl presenter = (AccountLinkPresenterImpl) this.target;
         DorriNexTokenResponse response = (DorriNexTokenResponse) o;
         ((TokenCallback) presenter.view).onTokenReceived(response);
         break;
      }
      case 5: {
         AttributesPresenterImpl presenter = (AttributesPresenterImpl) this.target;
         List list = (List) o;
         DorriNexInforIndentifiFragment view = (DorriNexInforIndentifiFragment) presenter.view;
         // Replaces the fragment's attribute list in place, then notifies the adapter so the rows
         // redraw.
         view.attributes.clear();
         view.attributes.addAll(list);
         view.adapter.notifyDataSetChanged();
         break;
      }
      case 6:
         LoginPresenter.handleError((LoginPresenter) this.target, (Throwable) o);
         break;
      case 10: {
         ApiService view = (ApiService) this.target;
         Member member = (Member) o;
         // Walks every fragment attached to ChatActivity; a fragment implementing both ChannelView
         // and ChatDataCallback gets both calls for the same member.
         Iterator iterator = ((ChatActivity) view).getSupportFragmentManager().getFragments().iterator();
         while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ChannelView) {
               ((ChannelView) fragment).onMemberSelected(member);
            }
            if (fragment instanceof ChatDataCallback) {
               ((ChatDataCallback) fragment).onMemberLoaded(member);
            }
         }
         break;
      }
      case 11: {
         SupportRequestRepository repository = (SupportRequestRepository) this.target;
         Throwable error = (Throwable) o;
         ApiService view = repository.view;
         // The error is mapped to a NetworkError before ChatActivity reports it.
         Constants.NetworkError networkError = ApiErrorMapper.toNetworkError(error);
         ((ChatActivity) view).notifyChatNetworkError(networkError);
         break;
      }
      case 12: {
         CallPresenterImpl presenter = (CallPresenterImpl) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         CallView view = presenter.view;
         OutgoingCallActivity activity = (OutgoingCallActivity) view;
         // Skips a finishing or destroyed activity. Otherwise startCall gets a null first argument
         // plus the error message.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            String message = ApiErrors.getErrorMessage(error);
            activity.startCall(null, message);
         }
         break;
      }
      case 13: {
         TermsPresenterImpl presenter = (TermsPresenterImpl) this.target;
         BaseFragment fragment = (TermsFragmentBase) presenter.view;
         Intent intent = new Intent();
         // Returns RESULT_OK with a true "REQUEST_CODE" extra and closes the terms screen.
         intent.putExtra("REQUEST_CODE", true);
         fragment.activity.setResult(Activity.RESULT_OK, intent);
         fragment.activity.finish();
         break;
      }
      case 16: {
         ServiceDetailPresenter presenter = (ServiceDetailPresenter) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         ServiceDetailActivity view = (ServiceDetailActivity) presenter.view;
         // On error the service list is emptied, and only while the activity is marked started.
         if (view.started) {
            view.updateServiceList(new ArrayList<>());
         }
         break;
      }
      case 17: {
         RegistrationPresenterImpl presenter = (RegistrationPresenterImpl) this.target;
         // Gated on a static flag rather than on this presenter's view. Every
         // RegistrationFragmentView currently attached is asked to open its next step.
         if (RegistrationActivity.isStarted) {
            for (Fragment fragment : ((RegistrationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
               if (fragment instanceof RegistrationFragmentView) {
                  ((RegistrationFragmentView) fragment).openNextStep();
               }
            }
         }
         break;
      }
      case 19: {
         HospitalListPresenter presenter = (HospitalListPresenter) this.target;
         BaseResponse response = (BaseResponse) o;
         LocationPaging paging = (LocationPaging) response.getObject();
         GalbeMexFragment view = (GalbeMexFragment) presenter.view;
         // The loader state is set to 1 before either branch updates the list.
         view.setLoaderState2(1, null);
         // A null page or empty data shows the empty view and hides the list.
         // The adapter gets a fresh empty list.
         if (paging != null && paging.getData().size() > 0) {
            HospitalAdapter adapter = view.adapter;
            // The adapter takes the page's list itself; for example, a page with 3 hospitals gives
            // 3 rows and makes the list visible.
            adapter.hospitals = paging.getData();
            adapter.notifyDataSetChanged();
            view.noDataLayout.setVisibility(View.GONE);
            view.listView.setVisibility(View.VISIBLE);
         } else {
            HospitalAdapter adapter = view.adapter;
            adapter.hospitals = new ArrayList<>();
            adapter.notifyDataSetChanged();
            view.noDataLayout.setVisibility(View.VISIBLE);
            view.listView.setVisibility(View.GONE);
         }
         break;
      }
      case 21: {
         ProfilePresenter presenter = (ProfilePresenter) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         // The loading indicator is hidden and the error shown only while the view reports itself
         // active.
         if (presenter.view.isActive()) {
            presenter.view.hideLoading();
            presenter.view.showNetworkError(ApiErrors.getNetworkError(error));
         }
         break;
      }
      case 23: {
         PatientPresenter presenter = (PatientPresenter) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         // Uses the static isActive flag on AddHoSoActivity to decide whether the error is
         // delivered.
         if (AddHoSoActivity.isActive) {
            app.alnomex.AddHoSoView view = presenter.view;
            Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
            ((AddHoSoActivity) view).dispatchNetworkError(networkError);
         }
         break;
      }
      case 24: {
         ReminderListPresenter presenter = (ReminderListPresenter) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         // Uses the static foreground flag on ReminderHostActivity, so no error is shown while it
         // is in the background.
         if (ReminderHostActivity.isInForeground) {
            ReminderView view = presenter.view;
            Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
            ((ReminderHostActivity) view).showNetworkError(networkError);
         }
         break;
      }
      case 25: {
         HistoryAdvisoryPresenterImpl presenter = (HistoryAdvisoryPresenterImpl) this.target;
         BaseResponse response = (BaseResponse) o;
         // Runs only while the fragment is added. An empty or null list leaves the adapter as it
         // was, but the loader state is still set to 1 with the booking button.
         if (((HistoryAdvisoryInfoFragment) presenter.view).isAdded()) {
            HistoryAdvisoryView view = presenter.view;
            List data = ((ListResponse) response.getObject()).getData();
            HistoryAdvisoryInfoFragment fragment = (HistoryAdvisoryInfoFragment) view;
            if (data != null && data.size() > 0) {
               PrescriptionListAdapter adapter = fragment.adapter;
               adapter.prescriptions = data;
               adapter.notifyDataSetChanged();
               // Expands the first group so the loaded prescriptions are shown open.
               fragment.exChiTietDonThuoc.expandGroup(0);
            }
            fragment.setLoaderState2(1, fragment.btnDatLichKhamBenh);
         }
         break;
      }
      case 26: {
         ExamRegistrationPresenter presenter = (ExamRegistrationPresenter) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         if (presenter.view.isActive()) {
            presenter.view.showError(ApiErrors.getNetworkError(error));
         }
         break;
      }
      case 27: {
         InsurancePresenterImpl presenter = (InsurancePresenterImpl) this.target;
         // Stops the loading indicator and shows a notice dialog. The dialog's confirm action is
         // ConfirmActions built with the fragment and tag 3.
         if (((InsuranceCardFragment) presenter.view).isAdded()) {
            ((InsuranceCardFragment) presenter.view).showLoading(false);
            BaseFragment fragment = (InsuranceCardFragment) presenter.view;
            DialogUtils.showNoticeDialog(fragment.activity, "Th\u00f4ng b\u00e1o", "L\u01b0u th\u00f4ng tin th\u00e0nh c\u00f4ng.",
                  "\u0110\u1ed3ng \u00fd", new ConfirmActions(fragment, 3));
         }
         break;
      }
      // Handles a contact update error. While the form is added, it stops loading, sets loader
      // state 2 and passes the mapped NetworkError on with false.
      default: {
         ContactUpdatePresenterImpl presenter = (ContactUpdatePresenterImpl) this.target;
         Throwable error = (Throwable) o;
         error.printStackTrace();
         if (((ContactInfoFormFragment) presenter.view).isAdded()) {
            ((ContactInfoFormFragment) presenter.view).setLoading(false);
            ContactInfoView view = presenter.view;
            Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
            BaseFragment fragment = (ContactInfoFormFragment) view;
            fragment.setLoaderState2(2, null);
            fragment.handleNetworkError2(networkError, false);
         }
      }
      }

   }
}
