/*
 * Keeps a counter label in step with a MaterialEditText, showing the field's length over a fixed
 * 100 after every edit; only afterTextChanged does any work.
 */
package app.profile.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

// Hiển thị số ký tự đã nhập trên tối đa 100.
public class CharCounterWatcher implements TextWatcher {
    public final MaterialEditText et;
    public final TextView tvCounter;

    public CharCounterWatcher(MaterialEditText et, TextView tvCounter) {
        this.et = et;
        this.tvCounter = tvCounter;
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
        // Reads the field rather than s; for example, "hello" shows "5/100". The 100 is only
        // displayed, and nothing here stops longer input.
        int length = String.valueOf(et.getText()).length();
        tvCounter.setText(length + "/100");
    }
}
