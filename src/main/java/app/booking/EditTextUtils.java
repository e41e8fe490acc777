package app.booking;

import android.widget.TextView;

/**
 * Reads what the user typed into a field.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** The field's text with surrounding spaces removed; empty when the field or its text is null. */
    public static String getText(TextView field) {
        if (field == null || field.getText() == null) {
            return "";
        }
        return field.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView field) {
        return getText(field).isEmpty();
    }
}
