/*
 * Writes a picked date into an EditText as dd/MM/yyyy, then notifies a callback. The Calendar
 * belongs to the caller and keeps the picked day for later reads.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dialog2.DialogUtils.DateSelectCallback;

/** Date setter for an EditText that fires a callback after formatting. */
public final class DateEditTextCallbackListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView textView;
    public final DateSelectCallback callback;

    public DateEditTextCallbackListener(Calendar calendar, EditText textView, DateSelectCallback callback) {
        this.calendar = calendar;
        this.textView = textView;

        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = calendar;
        TextView out = textView;
        DateSelectCallback cb = callback;
        // DatePicker months are zero-based like Calendar's, so they pass straight through: month
        // 2, day 5 becomes "05/03/" plus the year. Hour and minute in the calendar keep their
        // earlier values.
        cal.set(year, month, dayOfMonth);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        out.setText(format.format(cal.getTime()));
        // The callback fires only after the text is set, so anything it reads from the field
        // already holds the new date.
        if (cb != null) {
            cb.onDateSelected();
        }
    }
}
