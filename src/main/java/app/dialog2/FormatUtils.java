/*
 * Static helpers for checking and formatting text: phone numbers with +84, 84 or 0 prefixes,
 * amounts grouped with commas, and string rows checked column by column. They also handle
 * dd/MM/yyyy dates, hex-to-text conversion, HTML parsing and accent stripping. The methods share
 * no state. Many failures are caught and turned into false, "" or a fallback value instead of
 * being thrown.
 */
package app.dialog2;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.AppLogger;

public final class FormatUtils {
    /**
     * Accepts one prefix of +84, 84 or 0 followed by exactly nine digits and nothing else.
     * "0912345678" and "+84912345678" pass, while "091234567" fails with only eight digits after
     * the 0. Null or empty returns false.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String PHONE_PATTERN = "(^(\\+84|84|0))+([0-9]{9})$";
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static String normalizePhone(String phone) {
        String normalized;
        if (TextUtils.isEmpty(phone)) {
            normalized = "";
        } else {
            // Only a leading +84, 84 or 0 is swapped for a single 0, so "+84912345678" and
            // "84912345678" both become "0912345678". Null or empty yields "".
            normalized = phone.replaceAll("(^(\\+84|84|0))", "0");
        }
        return normalized;
    }

    /**
     * Formats with US separators and no decimals, so 1234567.0 gives "1,234,567". A null value
     * makes format throw, which is logged and returns "".
     */
    public static String formatMoneyFromDouble(Double money) {
        try {
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            formatter.applyPattern("###,###,###");
            return formatter.format(money);
        } catch (Exception e) {
            AppLogger.logger.w(e, "convertMoney from Double throw exception");
        }
        return "";
    }

    /**
     * Uses the same grouping for an Integer, so 25000 gives "25,000". Null also ends in the logged
     * empty result.
     */
    public static String formatMoneyFromInt(Integer money) {
        try {
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            formatter.applyPattern("###,###,###");
            return formatter.format(money);
        } catch (Exception e) {
            AppLogger.logger.w(e, "convertMoney from Integer throw exception");
        }
        return "";
    }

    /**
     * Reads the number with the US parser, which accepts commas and stops at the first character
     * it cannot use, then keeps only the whole part: "1,234.9" becomes "1,234".
     */
    public static String formatMoneyFromString(String money) {
        String convertMoneyFormatted = "";
        try {
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            formatter.applyPattern("###,###,###");
            long moneyLong;
            try {
                Number number = NumberFormat.getInstance(Locale.US).parse(money);
                moneyLong = Objects.requireNonNull(number).longValue();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // If the US parse fails, Long.valueOf is tried. If that fails too, the amount
                    // becomes 0, so "abc" formats as "0".
                    moneyLong = Long.valueOf(money);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    moneyLong = 0;
                }
            }
            convertMoneyFormatted = formatter.format(moneyLong);
        } catch (Exception e) {
            AppLogger.logger.w(e, "convertMoney from String throw exception");
            // Only a failure outside the inner parsing returns the input text as given.
            convertMoneyFormatted = money;
        }
        return convertMoneyFormatted;
    }

    /**
     * The row needs at least seven columns. Column 0 must be ten digits other than all zeros, or
     * two capital letters, a digit 1 to 5, two digits other than 00 and ten more digits. Column 2
     * must be dd/MM/yyyy or a bare four-digit year.
     */
    public static boolean isValidIdRecord(String[] itemRow) {
        boolean valid = false;

        boolean validCccd = false;

        if (itemRow.length >= 7) {
            String cmnd = itemRow[0];
            String ngaySinh = itemRow[2];
            if (!FormatUtils.isNullOrEmpty(cmnd)) {
                if (itemRow[0].matches("^(?!0000000000)[0-9]{10}$|[A-Z]{2}[1-5]((?!00)[0-9][0-9])\\d{10}$")) {
                    validCccd = true;
                }
            }
            if (validCccd) {
                if (ngaySinh.matches("^(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[0-2])/\\d{4}$") || ngaySinh.matches("^\\d{4}$")) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * A row with fewer than seven entries is refused before any column is read.
     */
    public static boolean isValidInsuranceRecord(String[] itemRow) {
        if (itemRow.length < 7) {
            return false;
        }
        boolean validBhyt = false;
        // Column 0 must hold exactly 9 or 12 digits.
        String bhytNumber = itemRow[0];
        if (!isNullOrEmpty(bhytNumber)) {
            String bhyt = itemRow[0];
            if (bhyt.matches("^([0-9]{9}|[0-9]{12})$")) {
                validBhyt = true;
            }
        }
        if (!validBhyt) {
            return false;
        }

        String ngaySinh = itemRow[3];
        // Under matches() the word boundaries add nothing, so column 3 must be exactly four or
        // eight digits.
        boolean validDoB = ngaySinh.matches("\\b\\d{4}\\b|\\b\\d{8}\\b");
        if (!validDoB) {
            return false;
        }

        boolean validAddress = false;
        String dvhcKhongDau = itemRow[5];
        // The address column must split into at least four comma-separated parts. "a,b,c,d"
        // passes, while "a,b,c," gives three, because split drops trailing empty strings.
        String[] addr = dvhcKhongDau.split(",");
        if (addr.length >= 4) {
            validAddress = true;
        }

        if (validBhyt && validDoB && validAddress) {
            return true;
        }
        return false;
    }

    /**
     * The parsed date is midnight at its start in the default time zone, so a string for today
     * already counts as passed. An unparsable string returns false. SimpleDateFormat is lenient by
     * default, so an out-of-range day such as 32 rolls into the next month instead of failing.
     */
    public static boolean isDatePassed(String dateString) {
        if (TextUtils.isEmpty(dateString)) return false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date selectedDate = null;
        try {
            selectedDate = sdf.parse(dateString);
            Date currentDate = new Date();  // get now date

            return currentDate.after(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses date with fromFormat and writes it again with toFormat, for example turning
     * year-month-day text into day/month/year text. A null date or a parse failure returns "".
     */
    public static String convertDateFormat(String fromFormat, String toFormat, String date) {
        String result = "";
        if (date == null) return result;
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(toFormat, Locale.getDefault());
        try {
            Date value = inputFormat.parse(date);
            result = outputFormat.format(Objects.requireNonNull(value));
        } catch (ParseException e) {

        }

        return result;
    }

    public static String hexToString(String hex) {
        byte[] data = null;
        int len = hex.length();
        if (len % 2 == 0) {
            data = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                int left = Character.digit(hex.charAt(i), 16);
                int right = Character.digit(hex.charAt(i + 1), 16);
                // Each pair of hex digits forms one byte. Shifting left by 8 and then right by 4
                // multiplies the high digit by 16, so "41" gives 4*16+1 = 65.
                data[i / 2] = (byte) (((left << 8) >> 4) + right);
            }
        }

        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        // An odd-length string is returned unchanged. An even-length one is decoded to bytes and
        // read as UTF-8.
        return hex;

    }

    public static Spanned parseHtml(String htmlData) {
        return Html.fromHtml(htmlData, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Matches whole numbers from 1 to 999 with no leading zero: "7" and "250" pass, while "0",
     * "050" and "1000" fail.
     */
    public static boolean isValidNumberString(String numberString) {
        if (TextUtils.isEmpty(numberString)) return false;
        String NUMBER_PATTERN = "(^([1-9]{1}))+([0-9]{0,2})$";
        Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        Matcher matcher = pattern.matcher(numberString);
        return matcher.matches();
    }

    /**
     * NFD splits each accented letter into a base letter plus combining marks, which the pattern
     * deletes. Đ and đ have no such split, so they are replaced by hand; "Đường" becomes "Duong".
     */
    public static String removeAccents(String value) {
        String temp = Normalizer.normalize(value, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("")
                .replaceAll("Đ", "D")
                .replaceAll("đ", "d");
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Spaces alone count as blank, so "  " gives false, and null returns false without throwing.
     */
    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

}
