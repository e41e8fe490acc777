package app.chat;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking.BookingFragment;
import app.consult.ConsultFragment;
import app.contact.ContactFragment;
import app.allergy.AllergyFormBaseFragment;
import app.profile.ProfileActivity;
import app.profile.ProfileFragment;
import app.schedule.ScheduleFragment;
import app.selection.SelectionFragment;
import app.selection.SelectionState;
import app.dialog2.DialogUtils;

// Shared touch handler; target selects which fragment and field it serves.
public final class TouchActionListener implements View.OnTouchListener {
    /**
     * Values 0 to 6 pick a branch; any other value falls to the default branch, so the fragment
     * must then be an AllergyFormBaseFragment or the cast throws ClassCastException.
     */
    public final int target;
    public final BaseFragment fragment;

    public TouchActionListener(BaseFragment fragment, int target) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (target) {
            case 0: {
                SupportRequestFragment f = (SupportRequestFragment) fragment;
                // Only ACTION_UP acts. Returning false leaves the event unconsumed, so the view's
                // own touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.edtCSYT.setError(null);
                    f.hideKeyboard(f.activity);
                    f.chatActivity.showSelection(0);
                }
                return false;
            }
            case 1: {
                ScheduleFragment f = (ScheduleFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.host.showList(false);
                }
                return false;
            }
            case 2: {
                SelectionFragment f = (SelectionFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The static type is written before openSelection, so anything reading it
                    // during that call sees 4.
                    SelectionState.type = 4;
                    f.host.openSelection();
                }
                return false;
            }
            case 3: {
                ContactFragment f = (ContactFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.edtArea.setError(null);
                    SelectionState.type = 6;
                    f.host.openSelection();
                }
                return false;
            }
            case 4: {
                ProfileFragment f = (ProfileFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.edtRegion.setError(null);
                    ((ProfileActivity) f.activity).showPicker(3);
                }
                return false;
            }
            case 5: {
                BookingFragment f = (BookingFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The field holds the current time as "HH:mm".
                    String[] parts = f.edtTime.getEditableText().toString().split(":");
                    // For "08:30" this gives hour 8 and minute 30. Text without a colon throws
                    // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                    int hour = Integer.parseInt(parts[0]);
                    int minute = Integer.parseInt(parts[1]);
                    DialogUtils.showTimePicker(f.context, f.edtTime, Calendar.getInstance(), hour, minute,
                            f.getString(R.string.chongio_dangky));
                    // This is the only branch that consumes the event, so the view's default
                    // handling is skipped once the picker opens.
                    return true;
                }
                return false;
            }
            case 6: {
                ConsultFragment f = (ConsultFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.hideKeyboard(f.activity);
                    f.showOptions();
                }
                return false;
            }
            default: {
                AllergyFormBaseFragment f = (AllergyFormBaseFragment) fragment;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    f.openStatusScreen();
                }
                return false;
            }
        }
    }
}
