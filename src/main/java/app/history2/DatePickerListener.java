/*
 * Stores a picked date in a shared Calendar and shows it in a text field as dd-MM-yyyy.
 */
package app.history2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView dateField;

    public DatePickerListener(Calendar calendar, MaterialEditText dateField) {
        this.calendar = calendar;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int defaultIndex = RegistrationHistoryFragment.DEFAULT_INDEX;
        // Picker months and Calendar months are both zero-based, so day 5 with month index 2 shows
        // as 05-03 followed by the year.
        calendar.set(year, month, dayOfMonth);
        dateField.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.getTime()));
    }
}
