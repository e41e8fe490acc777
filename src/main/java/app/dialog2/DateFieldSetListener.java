/*
 * Sets the shared Calendar to the picked date, shows it in the field as dd/MM/yyyy and clears any
 * error on that field. No callback is involved.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateFieldSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView textView;

    public DateFieldSetListener(Calendar calendar, MaterialEditText textView) {
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = calendar;
        TextView out = textView;
        cal.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        out.setText(sdf.format(cal.getTime()));
        // Clearing the error removes any message or icon left by earlier validation as soon as a
        // date is chosen.
        out.setError(null);
    }
}
