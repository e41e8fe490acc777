/*
 * Month and year picker for a DateTextSetListener: super.onCreate must run first so the views
 * exist, then the android:id/day spinner is hidden if both its id and its view can be found.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public final class DayHiddenDatePicker5 extends DatePickerDialog {

    public DayHiddenDatePicker5(@NonNull Context context, DateTextSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int daySpinnerId = getContext().getResources().getIdentifier("android:id/day", null, null);

        if (daySpinnerId != 0) {
            View daySpinner = findViewById(daySpinnerId);
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
            }
        }
    }
}
