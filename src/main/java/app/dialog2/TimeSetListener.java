/*
 * Time picker callback that stores the chosen hour and minute in the shared Calendar, leaving its
 * date and other fields as they were. It then shows the time as HH:mm, so 14 and 5 become 14:05,
 * and clears any error on the TextView.
 */
package app.dialog2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TextView textView;

    public TimeSetListener(Calendar calendar, TextView textView) {
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);

        this.textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(this.calendar.getTime()));
        this.textView.setError(null);
    }
}
