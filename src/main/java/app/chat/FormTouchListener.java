package app.chat;

import android.view.MotionEvent;
import android.view.View;

import app.allergy.AllergyFormBaseFragment;
import app.base.BaseFragment;
import app.booking4.BookingActivity;
import app.booking5.BookingFormFragment;
import app.lottie.EnumHelper;
import app.booking6.RegistrationStep2Fragment;
import app.vaccine.VaccinationFragment;
import app.vaccine.VaccineRegistrationActivity;

/**
 * type chooses both the fragment class that target is cast to and the action. Every branch returns
 * false so the view still handles the touch.
 */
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
         SupportRequestBaseFragment fragment = (SupportRequestBaseFragment) this.target;
         if(fragment.contentInput.isFocused()) {
            fragment.hideKeyboard(fragment.activity);
            fragment.contentInput.clearFocus();
         }

         return false;
      }
      case 1: {
         BookingFormFragment fragment = (BookingFormFragment) this.target;
         int defaultIndex = BookingFormFragment.DEFAULT_INDEX;
         fragment.getClass();
         // Action 1 is MotionEvent.ACTION_UP, so the action runs once, on release.
         if(event.getAction() == 1) {
            fragment.hideKeyboard(fragment.activity);
            // getActivity() is null once the fragment is detached. Navigation is skipped then, but
            // the keyboard is still hidden.
            if(fragment.getActivity() != null) {
               ((BookingActivity)fragment.getActivity()).navigateBookingStep(13, fragment.registrationParam, fragment.enableBlockTvtx, fragment.minGapMinutes, fragment.presenter.getSelectedValues(), fragment.selectedSpecialty, fragment.selectedService, fragment.suggestedDoctors, fragment.suggestedHospitals);
            }
         }

         return false;
      }
      case 2: {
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
            // When isValidText returns true, the field gets an error and is scrolled into view.
            // Otherwise registration moves to its next page.
            if(EnumHelper.isValidText(fragment.locationInput)) {
               fragment.locationInput.setError("Chưa chọn trung tâm tiêm chủng");
               // Scrolls to the field's top so that the error is visible.
               fragment.scrollView.smoothScrollTo(0, fragment.locationInput.getTop());
            } else {
               VaccineRegistrationActivity registrationActivity = fragment.registrationActivity;
               // currentPage must be set before showCurrentPage, which displays whatever
               // currentPage holds.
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
         // In edit mode the profile picker does not open.
         if(event.getAction() == 1 && !fragment.isEdit) {
            fragment.openProfilePicker();
         }

         return false;
      }
      }
   }
}
