/*
 * Date picker dialog that shows only month and year: after normal creation it looks up the
 * platform view android:id/day by name and hides it, skipping this when the id or the view is
 * absent.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public final class DayHiddenDatePicker extends DatePickerDialog {

    public DayHiddenDatePicker(@NonNull Context context, DateEditTextCallbackListener listener, int year, int month, int day) {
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
