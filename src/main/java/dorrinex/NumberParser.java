package dorrinex;

import android.content.res.Resources;

/**
 * Number helpers shared by the forms, and the module object that the DorriNex attributes
 * component is built with.
 */
public final class NumberParser {

    public static Integer toInteger(String value) {
        return Integer.valueOf(value);
    }

    public static Integer parseInteger(String value) {
        return Integer.valueOf(value);
    }

    public static Integer parse(String value) {
        return Integer.valueOf(value);
    }

    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    /** Density-independent pixels to pixels on this device. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
