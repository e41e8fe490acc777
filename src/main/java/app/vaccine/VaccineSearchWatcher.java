package app.vaccine;

import android.text.Editable;
import android.text.TextWatcher;

public final class VaccineSearchWatcher implements TextWatcher {
    public final VaccineRegistrationFragment2 owner;

    public VaccineSearchWatcher(VaccineRegistrationFragment3 o) {
        owner = o;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Passes the whole current text to vaccineAdapter.filter after every edit. The constructor
        // accepts only VaccineRegistrationFragment3.
        owner.vaccineAdapter.filter(s.toString());
    }
}
