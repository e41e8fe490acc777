/*
 * Keeps an EditText in dd/MM/yyyy shape as the user types. onTextChanged reduces the text to
 * digits, fills unused places from the DDMMYYYY template or clamps a full entry to a real date,
 * writes it back with slashes and moves the cursor. afterTextChanged then marks the field with an
 * error if the text does not parse as a date.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.lottie.StringBuilderFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateInputWatcher implements TextWatcher {
    public Calendar calendar;
    public EditText editText;
    /**
     * Text this watcher last wrote; onTextChanged returns early when the text equals it, which
     * stops the setText call below from reformatting again.
     */
    public String lastText = "";

    public DateInputWatcher(EditText editText) {
        this.calendar = Calendar.getInstance();
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    public void afterTextChanged(Editable s) {
        String result = this.editText.getText().toString();
        if (!TextUtils.isEmpty(this.editText.getText())) {
            boolean check;
            // The untouched template counts as valid, while partial input such as 12/0M/YYYY fails
            // to parse and gets the error.
            if (result.equals("DD/MM/YYYY")) {
                check = true;
            } else {
                try {
                    check = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(String.valueOf(this.editText.getText())) != null;
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    check = false;
                }
            }
            if (check) {
                this.editText.setError(null);
            } else {
                this.editText.setError("Ngày chưa đúng định dạng");
            }
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @SuppressLint("DefaultLocale")
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!charSequence.toString().equals(this.lastText)) {
            String clean = charSequence.toString().replaceAll("[^\\d.]|\\.", "");
            String cleanC = this.lastText.replaceAll("[^\\d.]|\\.", "");
            int length = clean.length();
            // Cursor position is one step per digit plus one per slash already passed, e.g. 3
            // digits give 4, just after 12/0.
            int digitCount = length;
            for (int cl = 2; cl <= digitCount && cl < 6; cl += 2) {
                length++;
            }
            // If only a slash or template letter was removed, the digits match the previous ones
            // and the cursor steps back one place.
            if (clean.equals(cleanC)) {
                length--;
            }
            String todayTemplate = "DDMMYYYY";
            if (clean.length() < 8) {
                // Example: digits 120 take the template tail from index 3, MYYYY, giving 120MYYYY
                // and later 12/0M/YYYY.
                String toappend = todayTemplate.substring(clean.length());
                clean = StringBuilderFactory.newBuilder(clean).append(toappend).toString();
            } else {
                // Only the first 8 digits are used; e.g. 31022023 keeps month 2 and year 2023, and
                // the day drops to 28, the last day of February 2023.
                String todayDay = clean.substring(0, 2);
                int day = Integer.parseInt(todayDay);
                String todayMonth = clean.substring(2, 4);
                int n2 = Integer.parseInt(todayMonth);
                String todayYear = clean.substring(4, 8);
                int yr = Integer.parseInt(todayYear);
                if (n2 < 1) {
                    n2 = 1;
                }
                n2 = Math.min(n2, 12);
                // Dat ngay ve 1 de thang khong bi day sang thang sau
                this.calendar.set(5, 1);
                // Calendar fields 2 and 1 are MONTH, zero-based, and YEAR; 5 is DAY_OF_MONTH.
                this.calendar.set(2, n2 - 1);
                if (yr < 1900) {
                    yr = 1900;
                }
                yr = Math.min(yr, 2100);
                this.calendar.set(1, yr);
                day = Math.min(day, this.calendar.getActualMaximum(5));
                // The year stays four digits because it was clamped to 1900 through 2100.
                clean = String.format("%02d%02d%02d", new Object[]{Integer.valueOf(day), Integer.valueOf(n2), Integer.valueOf(yr)});
            }
            String result = String.format("%s/%s/%s", new Object[]{clean.substring(0, 2), clean.substring(2, 4), clean.substring(4, 8)});
            start = Math.max(length, 0);
            // lastText is updated before setText, since setText calls onTextChanged again and that
            // call must see matching text.
            this.lastText = result;
            this.editText.setText(result);
            this.editText.setSelection(Math.min(start, this.lastText.length()));
        }
    }
}
