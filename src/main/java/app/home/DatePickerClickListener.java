/*
 * Click handler that works only while the home fragment has a presenter. It hides the keyboard,
 * makes the first input non-focusable and opens a birth-year picker from DialogUtils. The picker
 * is seeded with the current Calendar and targets the second input.
 */
package app.home;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;

import app.callbacks3.ActionDispatcher2;
import app.dialog2.DialogUtils;

public final class DatePickerClickListener implements View.OnClickListener {

    public final HomeFragment owner;
    public final MaterialEditText dateInput;
    public final MaterialEditText dateInput2;

    public DatePickerClickListener(HomeFragment owner, MaterialEditText dateInput, MaterialEditText dateInput2) {
        this.owner = owner;
        this.dateInput = dateInput;
        this.dateInput2 = dateInput2;
    }

    @Override
    public void onClick(View v)  {
        HomeFragment owner = this.owner;
        MaterialEditText dateInput = this.dateInput;
        MaterialEditText dateInput2 = this.dateInput2;
        // With no presenter the click is ignored.
        if (owner.presenter != null) {
            owner.hideKeyboard(owner.activity);
            dateInput.setFocusable(false);
            // The first input is handed to FocusableEditTextHolder and to ActionDispatcher2, with
            // code 23, as the picker's two callbacks.
            DialogUtils.showBirthYearPicker(owner.getContext(), dateInput2, Calendar.getInstance(),
                    new FocusableEditTextHolder(dateInput), new ActionDispatcher2(dateInput, 23));
        }
    }
}
