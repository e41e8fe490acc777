/*
 * Handles the time picked in a time picker. It joins the fixed year, month and day with the picked
 * hour and minute. If that moment is earlier than the lower bound min, the stored hr and min1 are
 * kept instead. The result is written into the given TextView as the prefix, a space and HH:mm,
 * and any error shown on that view is cleared.
 */
package app.dialog2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final int year;
    public final int month;
    public final int day;
    public final long min;
    public final int hr;
    public final int min1;
    public final TextView timeET;
    public final String prefix;

    public DateTimeSetListener(Calendar calendar,  int year, int month, int day, long min, int hr, int min1, TextView timeET, String prefix) {
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
        this.min = min;
        this.hr = hr;
        this.min1 = min1;
        this.timeET = timeET;
        this.prefix = prefix;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Setting year to minute leaves the calendar's seconds and milliseconds as they were, so
        // the comparison with min below depends on them as well.
        calendar.set(year, month, day, hourOfDay, minute);
        long selected = calendar.getTimeInMillis();
        // Example: with min at 10:00 on that day and a pick of 09:30, selected is earlier than
        // min, so the field shows the fallback hr:min1 rather than 09:30.
        if (min > selected) {
            calendar.set(Calendar.HOUR_OF_DAY, hr);
            calendar.set(Calendar.MINUTE, min1);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
        }

        String hourMinute = prefix + " " + new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(calendar.getTime());

        timeET.setText(hourMinute);
        timeET.setError(null);
    }
}
