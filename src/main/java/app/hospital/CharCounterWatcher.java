/*
 * Keeps a counter label in step with an edited text: after each edit it writes the text's current
 * length over 100, so 42 characters show as "42/100".
 */
package app.hospital;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class CharCounterWatcher implements TextWatcher{

    public final TextView counterView;

    public CharCounterWatcher(TextView counterView) {
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // The 100 is only displayed here, and nothing in this watcher limits how long the input
        // can be.
        counterView.setText(s.toString().length() + "/100");
    }
}
