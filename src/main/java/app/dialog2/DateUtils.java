/*
 * Compares and parses dates written as dd/MM/yyyy or dd/MM/yyyy HH:mm, and formats today's date in
 * the first of these forms. Each method builds its own SimpleDateFormat, so calls share no
 * formatter. The two comparison methods turn a parse failure into false. getAge instead lets
 * ParseException reach the caller.
 */
package app.dialog2;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.AppLogger;

public final class DateUtils {

    /**
     * Returns true when date1 is before date2, both in dd/MM/yyyy HH:mm format.
     */
    public static boolean isBeforeDateTime(String date1, String date2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            java.util.Date d1 = sdf.parse(date1);
            java.util.Date d2 = sdf.parse(date2);
            // compareTo below 0 means strictly earlier, so two equal date-times give false.
            return d1.compareTo(d2) < 0;
        } catch (ParseException e) {
            AppLogger.logger.e(e, "Error parsing date");
        }
        return false;
    }

    public static int getAge(String dateofbirth) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        Date birthDate = formatter.parse(dateofbirth);

        // today's date moved into the birth year
        Date birthdayThisYear = new Date();
        birthdayThisYear.setYear(birthDate.getYear());
        int result = 0;
        // The current date-time is moved into the birth year, so a result of 0 or more means this
        // year's birthday has already been reached. Example: born 20/06/2000 and today 10/03/2025
        // gives 10/03/2000, which is before the birth date, so the age is 125 - 100 - 1 = 24.
        // getYear counts from 1900, which cancels out in the difference.
        if (birthdayThisYear.compareTo(birthDate) >= 0) {
            result = ((new Date())).getYear() - birthDate.getYear();
        } else {
            result = ((new Date())).getYear() - birthDate.getYear() - 1;
        }
        return result;

    }

    /**
     * Returns true when date {@code dateStr1} is before date {@code dateStr2}, both in dd/MM/yyyy format.
     */
    public static boolean isDateBefore(String dateStr1, String dateStr2) {
        if (TextUtils.isEmpty(dateStr1) || TextUtils.isEmpty(dateStr2) || TextUtils.isEmpty("dd/MM/yyyy")) {
            return false;
        }
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = new SimpleDateFormat("dd/MM/yyyy").parse(dateStr1);
            date2 = new SimpleDateFormat("dd/MM/yyyy").parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // before is strict, so the same day on both sides gives false.
        return date1.before(date2);
    }

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

}
