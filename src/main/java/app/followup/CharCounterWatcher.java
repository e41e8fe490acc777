package app.followup;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Updates a counter TextView after each edit with the text length over a fixed 100, so 37
 * characters shows "37/100". The before and during callbacks do nothing, and the limit itself is
 * not enforced here.
 */
public final class CharCounterWatcher implements TextWatcher {
    public final TextView counter;

    public CharCounterWatcher(TextView counter) {
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        counter.setText(s.toString().length() + "/100");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
