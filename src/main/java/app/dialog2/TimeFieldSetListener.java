/*
 * Sets hour and minute in a shared Calendar from a TimePickerDialog. It writes them into a
 * MaterialEditText as 24-hour HH:mm and clears the field's error.
 */
package app.dialog2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeFieldSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TextView textView;

    public TimeFieldSetListener(Calendar calendar, MaterialEditText textView) {
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar cal = calendar;
        TextView out = textView;
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        // HH gives two-digit 24-hour values, so hour 19 and minute 5 show "19:05". The calendar's
        // date fields are not touched.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        out.setText(formatter.format(cal.getTime()));
        out.setError(null);
    }
}
