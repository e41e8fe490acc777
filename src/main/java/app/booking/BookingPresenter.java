package app.booking;

import android.widget.TextView;

/**
 * What the booking forms read from their fields.
 */
public final class BookingPresenter {

    private BookingPresenter() {
    }

    public static String getFieldText(TextView field) {
        return EditTextUtils.getText(field);
    }
}
