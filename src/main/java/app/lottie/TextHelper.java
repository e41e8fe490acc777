/*
 * Provides text utilities: case transformation by mode, string concatenation, code-to-name
 * mappings, parsing of "left" and "right", and an iterator over an activity's fragments. Its
 * listener method only checks that the argument is a ResultHolder, and the constructor discards
 * its arguments.
 */
package app.lottie;

import java.text.BreakIterator;
import java.util.Iterator;

import app.callback2.ResultHolder;
import app.ralvaza.host.HomeActivity;
import widget.CalendarViewWidget;

public final class TextHelper implements CalendarViewWidget.OnDateSelectedListener {
    @Override
    public void invoke (Object arg) {
        ((ResultHolder) arg).getClass();
    }

    public TextHelper(ResultHolder.Details listener, int p, long a, long b) {
    }

    // Modes as in mapCodeToName: 2 upper case, 3 lower case, 4 capitalizes every word; 0 is invalid.
    public static String transformText(String text, int mode) {
        // Null text returns null before the mode is checked, so mode 0 with null text does not
        // throw.
        if (text == null) return null;
        if (mode == 0) throw null;
        // Both case changes use the default locale.
        if (mode == 2) return text.toUpperCase();
        if (mode == 3) return text.toLowerCase();
        if (mode == 4) {
            // Each word-iterator segment that starts with a letter or digit gets that character
            // uppercased and the rest lowercased. Spaces and punctuation are copied unchanged, so
            // "hELLO world!" becomes "Hello World!".
            BreakIterator wordIterator = BreakIterator.getWordInstance();
            wordIterator.setText(text);
            StringBuilder sb = new StringBuilder(text.length());
            int start = wordIterator.first();
            for (int end = wordIterator.next(); end != BreakIterator.DONE; end = wordIterator.next()) {
                String word = text.substring(start, end);
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    sb.append(Character.toUpperCase(word.charAt(0)));
                    word = word.substring(1).toLowerCase();
                }
                sb.append(word);
                start = end;
            }
            return sb.toString();
        }
        // Modes 1, 5 and any other nonzero value return the text unchanged.
        return text;
    }

    public static Iterator getCallabackIterator(HomeActivity act) {
        // Iterates over the fragments that the activity's support fragment manager holds at the
        // time of the call.
        return act.getSupportFragmentManager().getFragments().iterator();
    }

    public static String addStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String buildFileNamePrefix(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String mapCodeToName(int v) {
        if (v == 1) return "NONE";
        if (v == 2) return "UPPERCASE";
        if (v == 3) return "LOWERCASE";
        if (v == 4) return "CAPITALIZE";
        if (v == 5) return "UNSET";
        return "null";
    }

    public static String mapStateToName(int v) {
        if (v == 1) return "INITIALIZE";
        if (v == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (v == 3) return "DECODE_DATA";
        return "null";
    }

    /**
     * Exact, case-sensitive match; a null name throws NullPointerException and an unknown name
     * throws IllegalArgumentException.
     */
    public static int parseTextPathSide(String s) {
        if (s == null) {
            throw new NullPointerException("Name is null");
        }
        if (s.equals("left")) {
            return 1;
        }
        if (s.equals("right")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.horcrux.svg.TextProperties.TextPathSide." + s);
    }
}
