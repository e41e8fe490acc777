/*
 * Switches the keyboard of the form's uppercaseCodeInput after every edit, based on where the
 * cursor sits; only afterTextChanged does any work.
 */
package app.patientinfo;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

public final class InputTypeWatcher implements TextWatcher {
    public final PersonInfoFragment form;

    public InputTypeWatcher(PersonInfoFragment form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // text keyboard for the first two characters, number keyboard after that
        if (form.uppercaseCodeInput.getSelectionStart() < 2) {
            // The check uses the cursor, not the text length: at cursor 1 the text keyboard shows
            // and at cursor 2 the number keyboard. setInputType runs on every edit, even when the
            // type is unchanged.
            form.uppercaseCodeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else {
            form.uppercaseCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

}
