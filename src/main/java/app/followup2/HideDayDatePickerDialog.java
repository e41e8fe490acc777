/*
 * Date dialog for the start of a range that hides the day column after the standard dialog builds
 * its views. The framework id "android:id/day" is looked up by name; a result of 0 or a missing
 * view leaves the dialog unchanged, so the picker still opens where that view does not exist.
 */
package app.followup2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class HideDayDatePickerDialog extends DatePickerDialog {
    public HideDayDatePickerDialog(Context context, DatePickerListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int day_id = getContext().getResources().getIdentifier("android:id/day", null, null);
        if (day_id != 0) {
            View day = findViewById(day_id);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }
}
