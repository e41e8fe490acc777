/*
 * Checks the formatting helpers only through their outputs. Phone numbers are validated as a 0, 84
 * or +84 prefix plus nine digits, then rewritten to the 0 form. Integers, doubles and numeric
 * strings are grouped by thousands with commas. Text and date helpers are covered too. Most cases
 * pair a valid input with invalid, empty or null ones and the fallback each gives.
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

/** Phone numbers checked and sent as 0…, and the money, date and text rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatUtilsTest {
    @Test
    public void phoneNeedsA0Or84PrefixAndNineDigitsAndIsSentWithA0() {
        assertTrue(FormatUtils.isValidPhone("0912345678"));
        assertTrue(FormatUtils.isValidPhone("84912345678"));
        assertTrue(FormatUtils.isValidPhone("+84912345678"));
        // Exactly nine digits must follow the prefix, so 091234567 (eight) and 09123456789 (ten)
        // are refused. A space or a leading 1 also fails, and null gives false instead of
        // throwing.
        assertFalse(FormatUtils.isValidPhone("091234567"));
        assertFalse(FormatUtils.isValidPhone("09123456789"));
        assertFalse(FormatUtils.isValidPhone("0912 45678"));
        assertFalse(FormatUtils.isValidPhone("1912345678"));
        assertFalse(FormatUtils.isValidPhone(null));

        // Both +84 and 84 are replaced by a single 0, so 84912345678 becomes 0912345678; a number
        // already starting with 0 is kept as it is.
        assertEquals("0912345678", FormatUtils.normalizePhone("+84912345678"));
        assertEquals("0912345678", FormatUtils.normalizePhone("84912345678"));
        assertEquals("0912345678", FormatUtils.normalizePhone("0912345678"));
        // Only the leading prefix changes.
        assertEquals("0984845678", FormatUtils.normalizePhone("84984845678"));
        // A null number normalizes to an empty string, not null.
        assertEquals("", FormatUtils.normalizePhone(null));
    }

    @Test
    public void moneyIsGroupedWithCommasAndBadInputGivesZeroOrEmpty() {
        assertEquals("1,234,567", FormatUtils.formatMoneyFromInt(1234567));
        // The double is rounded to the nearest unit rather than truncated, so 1234567.6 gives
        // 1,234,568.
        assertEquals("1,234,568", FormatUtils.formatMoneyFromDouble(1234567.6));
        assertEquals("1,234,567", FormatUtils.formatMoneyFromString("1234567"));
        // Unparsable text falls back to "0", while a null Integer gives an empty string.
        assertEquals("0", FormatUtils.formatMoneyFromString("abc"));
        assertEquals("", FormatUtils.formatMoneyFromInt(null));
    }

    @Test
    public void textAndDateHelpers() {
        assertEquals("Dang Thi Hong Nhung", FormatUtils.removeAccents("Đặng Thị Hồng Nhung"));
        assertTrue(FormatUtils.isValidNumberString("120"));
        // 120 is accepted, while 05, with its leading zero, and 1000, with four digits, are
        // refused.
        assertFalse(FormatUtils.isValidNumberString("05"));
        assertFalse(FormatUtils.isValidNumberString("1000"));
        assertEquals("2024-03-05", FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", "05/03/2024"));
        // Text that does not match the source pattern yields an empty string rather than an
        // exception.
        assertEquals("", FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", "2024-03-05"));
        // Far-past and far-future dates keep these checks independent of the day the test runs.
        assertTrue(FormatUtils.isDatePassed("01/01/2000"));
        assertFalse(FormatUtils.isDatePassed("01/01/2999"));
        assertEquals("Tiếng Việt", FormatUtils.hexToString("5469e1babf6e67205669e1bb8774"));
        assertFalse(FormatUtils.isNotBlank("  "));
        // A record of only two pipe-separated fields is rejected.
        assertFalse(FormatUtils.isValidInsuranceRecord("036194008812|Đoàn Thị Mỹ Linh".split("\\|")));
    }
}
