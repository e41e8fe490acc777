/*
 * Chains a date pick into a time pick. The chosen date is stored in the shared Calendar and
 * formatted as dd/MM/yyyy, then a titled 24-hour TimePickerDialog opens. Its
 * LabeledTimeSetListener writes the date and time into the field, using that same Calendar.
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

public final class DateThenTimeListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView textView;
    public final Context context;
    public final String title;

    public DateThenTimeListener(Context context, MaterialEditText textView, String title, Calendar calendar) {
        this.calendar = calendar;
        this.textView = textView;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = calendar;
        TextView out = textView;
        Context ctx = context;
        String ttl = title;
        cal.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateStr = sdf.format(cal.getTime());
        // The formatted date is passed as the label, so picking 14:30 after the date leaves
        // "dd/MM/yyyy 14:30" in the field.
        TimePickerDialog.OnTimeSetListener timeListener = new LabeledTimeSetListener(cal, out, dateStr);
        // The time picker starts from whatever hour and minute the calendar already holds, because
        // setting the date left them untouched.
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog tp = new TimePickerDialog(ctx, timeListener, hourOfDay, minute, true);
        tp.setTitle(ttl);
        tp.show();
    }
}
