/*
 * Completes a date range: the end date is written into the shared calendar, and the field text
 * becomes the start prefix, " - ", then the end in the given format. Clearing the field's error
 * afterwards removes any earlier validation message; on the list screen, this text change also
 * triggers a reload through its text watcher.
 */
package app.followup2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class RangeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final SimpleDateFormat dateFormat;
    public final TextView textView;
    public final String prefix;

    public RangeDateSetListener(Calendar calendar, SimpleDateFormat dateFormat, TextView textView, String prefix) {
        this.calendar = calendar;
        this.dateFormat = dateFormat;
        this.textView = textView;
        this.prefix = prefix;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        textView.setText(prefix + " - " + dateFormat.format(calendar.getTime()));
        textView.setError(null);
    }
}
