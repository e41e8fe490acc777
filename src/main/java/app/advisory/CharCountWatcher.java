/*
 * On every text change, sets the counter label to the edit text's current length, a slash and the
 * maximum read from a string resource, so 12 typed characters show 12/ followed by that text.
 */
package app.advisory;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

// TextWatcher đếm số ký tự đã nhập
public final class CharCountWatcher implements TextWatcher {
    public final ResultListFragment owner;
    public final MaterialEditText editText;
    public final TextView counterView;

    public CharCountWatcher(ResultListFragment owner, MaterialEditText editText, TextView counterView) {
        this.owner = owner;
        this.editText = editText;
        this.counterView = counterView;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field, not s; String.valueOf would turn a null text into the four-letter
        // string "null".
        int length = String.valueOf(editText.getText()).length();
        counterView.setText(length + "/" + owner.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung_1));
    }
}
