/*
 * Applies a picked date to a shared Calendar and shows it behind a fixed label in a TextView,
 * using a caller-supplied SimpleDateFormat. It then clears any error on that view.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date setter that shows "<label> - <date>" on the target TextView.
 */
public final class LabeledDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final SimpleDateFormat dateFormat;
    public final TextView textView;
    public final String label;

    public LabeledDateSetListener(Calendar calendar, SimpleDateFormat dateFormat, TextView textView, String label) {
        this.calendar = calendar;
        this.dateFormat = dateFormat;
        this.textView = textView;
        this.label = label;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Output follows the caller's dateFormat. With a "dd/MM/yyyy" formatter and label "From",
        // choosing the fifth of March shows "From - 05/03/" plus the year.
        textView.setText(label + " - " + dateFormat.format(calendar.getTime()));
        textView.setError(null);
    }
}
