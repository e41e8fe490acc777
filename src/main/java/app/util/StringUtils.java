package app.util;

import app.dialog2.FormatUtils;

/**
 * Text checks under the names some screens use; they hand on to FormatUtils.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return FormatUtils.isNullOrEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return FormatUtils.isNullOrEmpty(value);
    }
}
