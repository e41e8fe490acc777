/*
 * Collects small static helpers: string concatenation, fixed integer-to-integer and
 * integer-to-name mappings, simple arithmetic, and parsing of "auto" and "exact". Its listener
 * method only checks that the argument is a ResultHolder, and the constructor keeps none of its
 * arguments.
 */
package app.lottie;

import app.callback2.ResultHolder;
import widget.CalendarViewWidget;

public final class PathHelper implements CalendarViewWidget.OnDateSelectedListener {
    /**
     * The cast throws ClassCastException for a non-ResultHolder argument and getClass throws
     * NullPointerException for null; nothing else happens.
     */
    @Override
    public void invoke (Object arg) {
        ((ResultHolder) arg).getClass();
    }

    public PathHelper(ResultHolder.Details listener, boolean someFlag, int someCount) {
    }


    public static String buildItemFromTotalAndNumbers(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static void appendExtraToStringBuilder(StringBuilder sb, String prefix, char separator, String suffix) {
        sb.append(prefix).append(separator).append(suffix);
    }

    public static int mapBinaryCode(int p) {
        if (p == 1) return 1;
        if (p != 2) throw null;
        return 2;
    }

    public static String sizeToLabel(int p) {
        if (p == 1) return "36h";
        if (p == 2) return "80h";
        if (p != 3) throw null;
        return "200h";
    }

    /**
     * Reorders 1 to 5 as 3, 1, 2, 0, 4; any other value throws.
     */
    public static int offsetSetAlignment(int p) {
        if (p == 1) return 3;
        if (p == 2) return 1;
        if (p == 3) return 2;
        if (p == 4) return 0;
        if (p != 5) throw null;
        return 4;
    }

    public static int fillLayoutMatrixFromTransformWithRatio(int ratio, int offsetX, int offsetY, int scaleX) {
        return offsetX + offsetY + scaleX + ratio;
    }

    /**
     * For example, value 10, offset 2, scale 0.5 and base 1 give (10 - 2) * 0.5 + 1 = 5.
     */
    public static float fallbackToSidesAsPadding(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static String clipModeToName(int p) {
        if (p == 1) return "NORMAL";
        if (p == 2) return "ALWAYS";
        if (p == 3) return "NEVER";
        if (p == 4) return "NOT_NEGATIVE";
        if (p == 5) return "EXCEEDS_PAD";
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "Auto" throws IllegalArgumentException.
     */
    public static int parseTextPathSpacing(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("auto")) {
            return 1;
        }
        if (s.equals("exact")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.horcrux.svg.TextProperties.TextPathSpacing." + s);
    }
}
