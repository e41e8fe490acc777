/*
 * Text watcher that passes the whole text after each edit to the host's list adapter filter; the
 * before-change and on-change callbacks do nothing.
 */
package app.booking5;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher
implements TextWatcher {
    public final BookingFormFragment host;

    @Override
    public void afterTextChanged(Editable editable) {
        host.listAdapter.filter(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public SearchTextWatcher(ExamRegistrationFragment bookingFormFragment) {
        // The given fragment becomes the host whose adapter is filtered.
        host = bookingFormFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
