/*
 * One touch listener shared by six form screens. The mode given at construction picks the fragment
 * type that target is cast to and what happens when the finger lifts. Each branch acts only on
 * ACTION_UP (action value 1) and every branch returns false, so the touch is never consumed and
 * the view's own touch handling still runs. The target must have the type its mode expects, or the
 * cast throws ClassCastException on the first touch.
 */
package app.alnomex;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment;
import app.booking5.BookingFormFragment;
import app.dialog2.DialogUtils;
import app.followup2.FollowUpFormBase;
import app.sharehistory.ExamHistoryFragment;
import app.booking6.BaseRegistrationStep1Fragment;
import app.booking6.RegistrationActivity;

public final class OnTouchDispatcher implements View.OnTouchListener {

    public final int mode;
    public final BaseFragment target;

    public OnTouchDispatcher(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.target = baseFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Mode 0 is PatientProfileFragment, 1 ExamHistoryFragment, 2 AppointmentFormFragment, 3
        // BookingFormFragment and 4 BaseRegistrationStep1Fragment. Any other value is treated as
        // FollowUpFormBase.
        switch (mode) {
            case 0:
            {
                PatientProfileFragment patientProfileFragment = (PatientProfileFragment) this.target;
                int num = PatientProfileFragment.DEFAULT_INDEX;
                patientProfileFragment.getClass();
                if (motionEvent.getAction() == 1) {
                    // Opens a date picker bound to birthDateField, starting from the current date
                    // given by Calendar.getInstance(), with the title text passed as is and a null
                    // callback.
                    DialogUtils.showDatePickerWithCallback(patientProfileFragment.getContext(), patientProfileFragment.birthDateField, Calendar.getInstance(), "Chọn ngày sinh", null);
                    return false;
                }
                return false;
            }
            case 1:
            {
                BaseFragment target2 = this.target;
                ExamHistoryFragment baseFragment3 = (ExamHistoryFragment) target2;
                int dayMonthStart = ExamHistoryFragment.DEFAULT_INDEX;
                baseFragment3.getClass();
                if (motionEvent.getAction() == 1) {
                    // Lifting the finger on this view makes the host activity show its tabs again.
                    baseFragment3.hostActivity.showTabs(true);
                    return false;
                }
                return false;
            }
            case 2:
            {
                BaseFragment target3 = this.target;
                AppointmentFormFragment baseFragment3 = (AppointmentFormFragment) target3;
                int action = AppointmentFormFragment.DEFAULT_CODE;
                baseFragment3.getClass();
                if (motionEvent.getAction() == 1) {
                    baseFragment3.continueBooking();
                    return false;
                }
                return false;
            }
            case 3:
            {
                BaseFragment target4 = this.target;
                BookingFormFragment baseFragment3 = (BookingFormFragment) target4;
                int year = BookingFormFragment.DEFAULT_INDEX;
                baseFragment3.getClass();
                if (motionEvent.getAction() == 1) {
                    baseFragment3.onChoosePatient();
                    return false;
                }
                return false;
            }
            case 4:
            {
                BaseFragment target5 = this.target;
                BaseRegistrationStep1Fragment baseFragment3 = (BaseRegistrationStep1Fragment) target5;
                int num4 = BaseRegistrationStep1Fragment.BASE_STEP_INDEX;
                baseFragment3.getClass();
                if (motionEvent.getAction() == 1) {
                    // The province field's error is cleared before RegistrationActivity moves to
                    // step 1, so an earlier validation error does not stay on the field.
                    baseFragment3.provinceField.setError(null);
                    ((RegistrationActivity) baseFragment3.activity).showStep(1);
                    return false;
                }
                return false;
            }
            default:
            {
                FollowUpFormBase formBase = (FollowUpFormBase) this.target;
                int defCode = FollowUpFormBase.DEFAULT_CODE;
                formBase.getClass();
                if (motionEvent.getAction() == 1) {
                    // The keyboard is hidden before submitBooking runs.
                    formBase.hideKeyboard(formBase.activity);
                    formBase.submitBooking();
                    return false;
                }
                return false;
            }
        }
    }
}
