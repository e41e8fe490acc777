/*
 * Fills a MaterialEditText with the date chosen in a DatePickerDialog, formatted dd/MM/yyyy in the
 * default locale, then calls an optional callback. The Calendar is shared with the caller and
 * updated in place.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dialog2.DialogUtils.DateSelectCallback;

/** Listener that formats the picked date, sets the field, then fires the callback. */
public final class DateFieldCallbackListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView textView;
    public final DateSelectCallback callback;

    public DateFieldCallbackListener(Calendar calendar, MaterialEditText textView, DateSelectCallback callback) {
        this.calendar = calendar;
        this.textView = textView;

        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = calendar;
        TextView out = textView;
        DateSelectCallback cb = callback;
        // Only year, month and day change. The month arrives zero-based and Calendar expects the
        // same, so index 11 with day 31 formats as "31/12/" plus the year.
        cal.set(year, month, dayOfMonth);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        out.setText(format.format(cal.getTime()));
        // A null callback just skips the notification; otherwise it runs after the text change.
        if (cb != null) {
            cb.onDateSelected();
        }
    }
}
