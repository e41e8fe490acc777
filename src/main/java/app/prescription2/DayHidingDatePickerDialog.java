/*
 * A date picker dialog that hides its day column once it is created, so only month and year can be
 * picked; the chosen date still goes to the MaxDateSetListener.
 */
package app.prescription2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public final class DayHidingDatePickerDialog extends DatePickerDialog {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dayId = this.getContext().getResources().getIdentifier("android:id/day", null, null);

        // An id of 0 means the lookup found nothing, and a missing view is skipped too; in either
        // case the dialog keeps its day column.
        if (dayId != 0) {
            View dayPicker = this.findViewById(dayId);
            if (dayPicker != null) {
                dayPicker.setVisibility(View.GONE);
            }
        }
    }

    public DayHidingDatePickerDialog(Context context, MaxDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }
}
