/*
 * Handles the first date chosen in a two-step range picker and opens a second dialog for the end
 * date. In mode 0 the end dialog reports through RangeDateSetListener and cannot go below the
 * start day. Any other mode uses LabeledDateSetListener with a minimum just below the chosen
 * instant. Both paths store the chosen day in the shared calendar and pass its dd/MM/yyyy text on
 * as the prefix of the final field text.
 */
package app.followup2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.dialog2.LabeledDateSetListener;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Calendar calendar;
    public final Context context;
    public final TextView textView;

    /**
     * Initial year, month and day for the second dialog. The month is zero-based as
     * DatePickerDialog expects, and these values stay fixed instead of following the start date.
     */
    public final int year;
    public final int month;
    public final int day;

    public DatePickerListener(Calendar calendar, Context context, MaterialEditText textView, int year, int month, int day, int mode) {
        this.mode = mode;
        this.calendar = calendar;
        this.context = context;
        this.textView = textView;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (mode) {
            case 0: {
                Calendar caledar = this.calendar;
                Context context = this.context;
                TextView textView = this.textView;
                int YEAR = this.year;
                int MONTH = this.month;
                int DAY = this.day;
                // Only the date fields are overwritten, so the calendar keeps its earlier time of
                // day.
                caledar.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                String PrefixText = sdf.format(caledar.getTime());

                DatePickerDialog datePicker1 = new DatePickerDialog(context, new RangeDateSetListener(caledar, sdf, textView, PrefixText), YEAR, MONTH, DAY);

                datePicker1.setTitle("Đến ngày");
                // Parsing the formatted start back yields midnight of that day, so the end picker
                // still allows the start day even though the calendar holds a later time of day.
                DateFormat parser = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    Date date = parser.parse(PrefixText);
                    DatePicker picker = datePicker1.getDatePicker();
                    Objects.requireNonNull(date);
                    picker.setMinDate(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker1.show();
                return;
            }
            default: {
                Calendar caledar = this.calendar;
                Context context = this.context;
                TextView textView = this.textView;
                int YEAR = this.year;
                int MONTH = this.month;
                int DAY = this.day;
                caledar.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                String PrefixText = sdf.format(caledar.getTime());

                DatePickerDialog datePicker1 = new DatePickerDialog(context, new LabeledDateSetListener(caledar, sdf, textView, PrefixText), YEAR, MONTH, DAY);

                // Here the minimum comes straight from the calendar; subtracting 10,000 ms places
                // it 10 seconds before the chosen instant.
                long currentDateTimeMilis = caledar.getTimeInMillis();

                datePicker1.setTitle("Đến ngày");
                datePicker1.getDatePicker().setMinDate(currentDateTimeMilis - 10000);
                datePicker1.show();
                return;
            }
        }
    }

}
