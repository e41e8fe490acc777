/*
 * Checks the date helpers against fixed and clock-based inputs. It covers strict ordering of
 * dd/MM/yyyy dates and dd/MM/yyyy HH:mm date-times, today's date in that pattern, and age counted
 * in whole years from a birth date.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The date rules that booking and profile screens rest on: ordering of dates and age from a birth date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {
    @Test
    public void datesAndTimesAreOrderedStrictly() {
        assertTrue(DateUtils.isBeforeDateTime("05/03/2024 08:00", "05/03/2024 08:30"));
        // Equal values count as not before, so the comparison is strict; an unparsable or empty
        // input gives false rather than throwing.
        assertFalse(DateUtils.isBeforeDateTime("05/03/2024 08:30", "05/03/2024 08:30"));
        assertFalse(DateUtils.isBeforeDateTime("garbage", "05/03/2024 08:30"));
        assertTrue(DateUtils.isDateBefore("31/12/2023", "01/01/2024"));
        assertFalse(DateUtils.isDateBefore("01/01/2024", "01/01/2024"));
        assertFalse(DateUtils.isDateBefore("", "01/01/2024"));
        // The expected value is today formatted with the same dd/MM/yyyy pattern from the current
        // clock.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()), DateUtils.getCurrentDate());
    }

    @Test
    public void ageCountsTheBirthdayOnlyOnceItIsReached() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Calendar birthdayToday = Calendar.getInstance();
        birthdayToday.add(Calendar.YEAR, -30);
        assertEquals(30, DateUtils.getAge(f.format(birthdayToday.getTime())));
        // A birth date exactly 30 years ago gives 30. Moving it one day later means the 30th
        // birthday is not reached yet, so the age is 29.
        Calendar birthdayTomorrow = Calendar.getInstance();
        birthdayTomorrow.add(Calendar.YEAR, -30);
        birthdayTomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateUtils.getAge(f.format(birthdayTomorrow.getTime())));
    }
}
