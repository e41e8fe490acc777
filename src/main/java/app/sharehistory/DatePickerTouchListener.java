/*
 * Touch handler shared by three fragments, with mode selecting the owner type. Each branch acts
 * only when the action is 1, MotionEvent.ACTION_UP, so one press-and-release fires once. Mode 0
 * opens a date picker for the history fragment's from-date field, mode 1 moves the appointment
 * form on to its service step, and any other mode opens the list fragment's date picker.
 */
package app.sharehistory;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;
import app.dialog2.DialogUtils;
import app.followup2.AppointmentListBaseFragment;

public final class DatePickerTouchListener implements View.OnTouchListener {
    public final BaseFragment owner;
    public final int mode;

    public DatePickerTouchListener(BaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                ChiaSeHistoryFragment fragment = (ChiaSeHistoryFragment) this.owner;
                if (event.getAction() == 1) {
                    Calendar calendar = Calendar.getInstance();
                    String title = fragment.getString(R.string.khambenh_chonngay);
                    // The fragment itself is passed as the picker's callback, and the current time
                    // from Calendar.getInstance() is the starting value.
                    DialogUtils.showDatePickerWithCallback(fragment.context, fragment.fromDateField, calendar, title, fragment);
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
            case 1:
                AppointmentFormFragment2 formFragment = (AppointmentFormFragment2) this.owner;
                if (event.getAction() == 1) {
                    formFragment.proceedToServiceStep();
                }
                return false;
            default:
                AppointmentListBaseFragment listFragment = (AppointmentListBaseFragment) owner;
                if (event.getAction() == 1) {
                    AppointmentListBaseFragment.showDatePicker(listFragment.context, listFragment.dateRangeInput, Calendar.getInstance());
                    // Only this branch consumes the up event by returning true.
                    return true;
                } else {
                    return false;
                }
        }
    }
}
