/*
 * A touch listener for several form screens, where type decides which fragment kind target must be
 * and what to do when a finger is lifted (action 1, MotionEvent.ACTION_UP). Types 1 and 2 ask the
 * RegisterExamActivity host to open screen type 1 or 6, and the other types call a method on the
 * fragment itself. Every branch returns false, so the view still gets the touch.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment;
import app.booking3.HospitalSelectBaseFragment;
import app.booking3.RegisterExamActivity;
import app.booking5.BookingFormFragment;
import app.booking6.RegistrationStep2Fragment;
import app.vaccine.VaccinationFragment;

public final class TouchDispatcher implements View.OnTouchListener {
   public final int type;
   public final BaseFragment target;

   public TouchDispatcher(BaseFragment target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.type) {
      case 0: {
         SupportRequestFragment fragment = (SupportRequestFragment) this.target;
         // This branch acts on any touch action, not only on release: while the content field has
         // focus, the keyboard is hidden and the focus is cleared.
         if(fragment.edtNoiDung2.isFocused()) {
            fragment.hideKeyboard(fragment.activity);
            fragment.edtNoiDung2.clearFocus();
         }

         return false;
      }
      case 1: {
         // target must be a HospitalSelectBaseFragment, or this cast throws ClassCastException.
         BaseFragment fragment = (HospitalSelectBaseFragment) this.target;
         int noValue = HospitalSelectBaseFragment.NO_VALUE;
         fragment.getClass();
         if(event.getAction() == 1) {
            ((RegisterExamActivity)fragment.activity).openScreenByType(1);
         }

         return false;
      }
      case 2: {
         BaseFragment fragment = (AppointmentFormFragment) this.target;
         fragment.getClass();
         if(event.getAction() == 1) {
            ((RegisterExamActivity)fragment.activity).openScreenByType(6);
         }

         return false;
      }
      case 3: {
         BookingFormFragment fragment = (BookingFormFragment) this.target;
         int defaultIndex = BookingFormFragment.DEFAULT_INDEX;
         fragment.getClass();
         if(event.getAction() == 1) {
            fragment.onChooseDate();
         }

         return false;
      }
      case 4: {
         RegistrationStep2Fragment fragment = (RegistrationStep2Fragment) this.target;
         int stepIndex = RegistrationStep2Fragment.STEP2_INDEX;
         fragment.getClass();
         if(event.getAction() == 1) {
            fragment.validateAndContinue();
         }

         return false;
      }
      // Any type other than 0 to 4 lands here and needs a VaccinationFragment target.
      default: {
         VaccinationFragment fragment = (VaccinationFragment) this.target;
         int defaultState = VaccinationFragment.DEFAULT_STATE;
         fragment.getClass();
         if(event.getAction() == 1) {
            fragment.showPatientPickerDialog();
         }

         return false;
      }
      }
   }
}
