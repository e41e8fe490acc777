/*
 * A touch listener shared by several screens. The mode given at construction picks which fragment
 * type the target is cast to, and what a touch does. Modes 0 and 2 hide the soft keyboard. Mode 1
 * opens a date picker when the finger lifts. Any other mode asks the registration activity to show
 * step 5 when the finger lifts. onTouch always returns false, so the touch is not consumed and the
 * view's own handling still runs.
 */
package app.reminder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.sharehistory.SharedExamHistoryFragment;
import patient.sharing.IotShareBaseFragment;
import app.booking6.RegistrationActivity;
import app.booking6.RegistrationStep2Fragment;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

public final class ClickActionListener implements View.OnTouchListener {

    public final int mode;
    public final BaseFragment target;

    public ClickActionListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FragmentActivity activity;
        // The target must be of the type that matches its mode, or the cast throws
        // ClassCastException on the first touch.
        switch (mode) {
            case 0:
                MedicineReminderFragment fragment0 = (MedicineReminderFragment) target;
                fragment0.hideKeyboard(fragment0.activity);
                break;

            case 1:
                SharedExamHistoryFragment fragment1 = (SharedExamHistoryFragment) target;
                // Checking for ACTION_UP opens the picker once per tap rather than on every down
                // and move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogUtils.showDatePickerWithCallback(fragment1.context, fragment1.txtDenNgay,
                            Calendar.getInstance(), fragment1.getString(R.string.khambenh_chonngay), fragment1);
                }
                break;

            case 2:
                IotShareBaseFragment fragment2 = (IotShareBaseFragment) target;
                activity = fragment2.requireActivity();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view there is no window token to pass, so the keyboard is left
                // alone.
                if (imm != null && activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
                break;

            default:
                RegistrationStep2Fragment fragment3 = (RegistrationStep2Fragment) target;
                if (event.getAction() == MotionEvent.ACTION_UP)
                    ((RegistrationActivity) fragment3.activity).showStep(5);
                break;
        }
        return false;
    }
}
