/*
 * Writes the current text length, out of 100, into a counter view after each edit.
 */
package app.appointment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CharCounterWatcher implements TextWatcher {
    public final TextView counter;

    public CharCounterWatcher(TextView counter) {
        this.counter = counter;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void afterTextChanged(Editable editable) {
        // Only counts characters and does not limit input, e.g. 12 characters show "12/100" and
        // 120 show "120/100".
        this.counter.setText(editable.toString().length() + "/100");
    }
}
