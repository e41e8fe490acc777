package util;

import android.widget.Spinner;

/**
 * Small checks of the SDK's forms.
 */
public final class DeviceClock {
    private DeviceClock() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True while the spinner shows nothing or still its hint row. */
    public static boolean isHintSelected(Spinner spinner, String hint) {
        Object selected = spinner.getSelectedItem();
        return selected == null || selected.toString().equals(hint);
    }
}
