/*
 * Writes the chosen end date into a text field as "prefix - end", using the supplied format, and
 * clears any error on the field. It is the second step of the range picker started by
 * MaxDateSetListener.
 */
package app.prescription2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// select end date
public final class LabelDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final SimpleDateFormat format;
    public final TextView label;
    public final String prefix;

    public LabelDateSetListener(Calendar calendar, SimpleDateFormat format, TextView label, String prefix) {
        this.calendar = calendar;
        this.format = format;
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public final void onDateSet(@Nullable DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = this.calendar;
        DateFormat format = this.format;
        TextView textView = this.label;
        String prefix = this.prefix;

        // Overwrites the calendar it shares with MaxDateSetListener, so after this call it holds
        // the end date rather than the start date.
        calendar.set(year, month, day);
        // PrescriptionSearchFragment.searchByDateRange splits this text on "-" and trims each part
        // to recover the two dates.
        textView.setText(prefix + " - " + format.format(calendar.getTime()));
        textView.setError(null);
    }
}
