/*
 * Date picker dialog that hides the platform day column once it is created, leaving only year and
 * month.
 */
package app.history2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class HiddenDayDatePickerDialog extends DatePickerDialog {

    public HiddenDayDatePickerDialog(Context context, DatePickerListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier gives 0 when no such id exists, and findViewById gives null when the
        // current picker layout lacks that child; in either case the day column stays visible.
        int day_id = getContext().getResources().getIdentifier("android:id/day", null, null);

        if (day_id != 0) {
            View dayPickerView = findViewById(day_id);

            if (dayPickerView != null) {
                dayPickerView.setVisibility(View.GONE);
            }
        }
    }
}
