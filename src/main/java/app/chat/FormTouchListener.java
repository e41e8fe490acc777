/*
 * A touch listener whose type picks which form screen it serves and what happens when the user
 * lifts a finger from a field. Types 0 to 2 each serve two fragment kinds, told apart by an
 * instanceof check on target; type 3 and the default serve one kind each. Every branch returns
 * false, so the touch still reaches the view's own handling.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

import app.allergy.AllergyFormBaseFragment;
import app.booking3.AppointmentFormFragment;
import app.booking3.RegisterExamActivity;
import app.dialog2.DialogUtils;
import app.sharehistory.ExamHistoryFragment;
import app.base.BaseFragment;
import app.brilator.BrilaTorListFragment;
import app.weldetra.WeldeTraActivity;
import app.booking4.BookingActivity;
import app.booking5.BookingFormFragment;
import app.lottie.EnumHelper;
import app.booking6.RegistrationStep2Fragment;
import app.vaccine.VaccinationFragment;
import app.vaccine.VaccineRegistrationActivity;

public final class FormTouchListener implements View.OnTouchListener {
   public final int type;
   public final BaseFragment target;

   public FormTouchListener(BaseFragment target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.type) {
      case 0: {
         // The start-date field of the shared exam history opens the date picker on release.
         if(this.target instanceof ExamHistoryFragment) {
            ExamHistoryFragment history = (ExamHistoryFragment) this.target;
            // Action 1 is MotionEvent.ACTION_UP, so the picker opens once per tap, on release, and
            // not on every move.
            if(event.getAction() == 1) {
               DialogUtils.showDatePickerWithCallback(history.context, history.txtTuNgay, Calendar.getInstance(),
                     history.getString(R.string.khambenh_chonngay), history);
            }
            return false;
         }
         // Unlike the other branches, this acts on any touch action: while the content field has
         // focus, the keyboard is hidden and the focus is cleared.
         SupportRequestFragment fragment = (SupportRequestFragment) this.target;
         if(fragment.edtNoiDung2.isFocused()) {
            fragment.hideKeyboard(fragment.activity);
            fragment.edtNoiDung2.clearFocus();
         }

         return false;
      }
      case 1: {
         // The record field of the shared-record list opens the record filter tab on release.
         if(this.target instanceof BrilaTorListFragment) {
            if(event.getAction() == 1) {
               WeldeTraActivity.tabIndex = 7;
               ((BrilaTorListFragment) this.target).navigator.showTabFragment();
            }
            return false;
         }
         // A target that fails the instanceof check above must be a BookingFormFragment, or this
         // cast throws ClassCastException.
         BookingFormFragment fragment = (BookingFormFragment) this.target;
         int defaultIndex = BookingFormFragment.DEFAULT_INDEX;
         fragment.getClass();
         if(event.getAction() == 1) {
            fragment.hideKeyboard(fragment.activity);
            // The step opens only while the fragment is attached to an activity, which must be a
            // BookingActivity; 13 selects the step, and the form's current choices are passed
            // along.
            if(fragment.getActivity() != null) {
               ((BookingActivity)fragment.getActivity()).navigateBookingStep(13, fragment.registrationParam, fragment.enableBlockTvtx, fragment.minGapMinutes, fragment.presenter.getAttachedImages(), fragment.selectedSpecialty, fragment.selectedService, fragment.suggestedDoctors, fragment.suggestedHospitals);
            }
         }

         return false;
      }
      case 2: {
         // The service field of the appointment form opens the service list on release.
         if(this.target instanceof AppointmentFormFragment) {
            if(event.getAction() == 1) {
               ((RegisterExamActivity) this.target.activity).openScreenByType(5);
            }
            return false;
         }
         // Targets other than AppointmentFormFragment must be a RegistrationStep2Fragment.
         RegistrationStep2Fragment fragment = (RegistrationStep2Fragment) this.target;
         int stepIndex = RegistrationStep2Fragment.STEP2_INDEX;
         fragment.getClass();
         if(event.getAction() == 1) {
            fragment.openAddressDetail();
         }

         return false;
      }
      case 3: {
         VaccinationFragment fragment = (VaccinationFragment) this.target;
         int defaultState = VaccinationFragment.DEFAULT_STATE;
         fragment.getClass();
         if(event.getAction() == 1) {
            // When isValidText returns true for the location field, an error is set on it and the
            // scroll view moves to its top; otherwise the registration jumps to its confirmation
            // page.
            if(EnumHelper.isValidText(fragment.locationInput)) {
               fragment.locationInput.setError("Chưa chọn trung tâm tiêm chủng");
               fragment.scrollView.smoothScrollTo(0, fragment.locationInput.getTop());
            } else {
               VaccineRegistrationActivity registrationActivity = fragment.registrationActivity;
               registrationActivity.currentPage = registrationActivity.confirmationPage;
               registrationActivity.showCurrentPage();
            }
         }

         return false;
      }
      default: {
         AllergyFormBaseFragment fragment = (AllergyFormBaseFragment) this.target;
         int defaultIndex = AllergyFormBaseFragment.DEFAULT_INDEX;
         fragment.getClass();
         // In edit mode the tap does nothing; otherwise a release opens the profile picker.
         if(event.getAction() == 1 && !fragment.isEdit) {
            fragment.openProfilePicker();
         }

         return false;
      }
      }
   }
}
