/*
 * Handles the start date of a two-step range choice. It stores the picked date in the shared
 * calendar and formats it as dd/MM/yyyy. It then opens a second dialog for the end date, whose
 * earliest selectable day is that start date. The end dialog opens at the year, month and day
 * given to the constructor. It reports to a LabelDateSetListener, which writes both dates into the
 * input field.
 */
package app.prescription2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

// select start date
public final class MaxDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Context context;
    public final TextView input;
    /**
     * These three values are the initial position of the end-date dialog, not the picked start
     * date.
     */
    public final int year;
    public final int month;
    public final int day;

    public MaxDateSetListener(Calendar calendar, Context context, MaterialEditText input, int year, int month, int day) {
        this.calendar = calendar;
        this.context = context;
        this.input = input;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onDateSet(@Nullable DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = this.calendar;
        Context context = this.context;
        TextView dateRangeInput = this.input;
        int year1 = this.year;
        int month1 = this.month;
        int day1 = this.day;

        calendar.set(year, month, day);
        // Formatting here and parsing back at the try block yields midnight of the start day,
        // dropping the calendar's time of day, so the start day itself stays selectable as an end
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String initialStartDate = dateFormat.format(calendar.getTime());

        // The formatted start date becomes the prefix of the text the end listener writes.
        LabelDateSetListener labelDateSetListener = new LabelDateSetListener(calendar, dateFormat, dateRangeInput, initialStartDate);
        DatePickerDialog toDatePicker = new DatePickerDialog(context, labelDateSetListener, year1, month1, day1);
        toDatePicker.setTitle("Đến ngày");
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {
            Date startDate = format.parse(initialStartDate);
            DatePicker datePicker1 = toDatePicker.getDatePicker();
            Objects.requireNonNull(startDate);
            // the end date may not lie before the chosen start date
            datePicker1.setMinDate(startDate.getTime());
        } catch (ParseException exception) {
            // A parse failure is only logged; the end dialog still opens, but without a minimum
            // date.
            exception.printStackTrace();
        }

        toDatePicker.show();
    }
}
