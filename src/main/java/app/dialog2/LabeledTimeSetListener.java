/*
 * Writes a picked time into a TextView after a fixed label, and stores hour and minute in a
 * Calendar that may already hold a date.
 */
package app.dialog2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LabeledTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TextView textView;
    public final String label;

    public LabeledTimeSetListener(Calendar calendar, TextView textView, String label) {
        this.calendar = calendar;
        this.textView = textView;
        this.label = label;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Label and time are joined by one space. DateThenTimeListener passes its formatted date
        // as the label, so 9:05 gives "dd/MM/yyyy 09:05".
        textView.setText(label + " " + formatter.format(calendar.getTime()));
        textView.setError(null);
    }
}
