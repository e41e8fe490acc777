/*
 * Handles the date step of a date-then-time flow. It stores the picked day in the shared Calendar,
 * formats it as dd/MM/yyyy and opens a titled 24-hour TimePickerDialog whose result goes to a
 * DateTimeSetListener. The millis, hour and minute given at construction are only forwarded to
 * that listener and used to seed the picker.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final long millis;
    public final int hour;
    public final int minute;
    public final TextView textView;
    public final Context context;
    public final String title;

    public DateTimePickerListener(Calendar calendar, long millis, int hour, int minute, MaterialEditText textView, Context context, String title) {
        this.calendar = calendar;
        this.millis = millis;
        this.hour = hour;
        this.minute = minute;
        this.textView = textView;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = calendar;
        long mm = millis;
        int currentHour = hour;
        int currentMinute = minute;
        TextView out = textView;
        Context ctx = context;
        String ttl = title;
        cal.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateStr = sdf.format(cal.getTime());
        // The time listener gets the raw year, month and day, the formatted string, and the
        // original millis, hour and minute.
        DateTimeSetListener timeListener = new DateTimeSetListener(cal, year, month, dayOfMonth, mm, currentHour, currentMinute, out, dateStr);
        // The picker is seeded from the constructor's hour and minute, not from the calendar, so
        // it opens at that same time on every date pick.
        TimePickerDialog tp = new TimePickerDialog(ctx, timeListener, currentHour, currentMinute, true);
        tp.setTitle(ttl);
        tp.show();
    }

}
