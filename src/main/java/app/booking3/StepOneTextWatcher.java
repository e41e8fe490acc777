/*
 * Filters the fragment's hospital list by the search text after each edit.
 */
package app.booking3;

import android.text.Editable;
import android.text.TextWatcher;

public final class StepOneTextWatcher implements TextWatcher {
    public final AppointmentFormFragment2 fragment;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }

    public StepOneTextWatcher(final ExamRegistrationStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The other two callbacks are empty, so each edit filters once, using the whole current
        // text.
        fragment.hospitalAdapter.filter(s.toString());
    }
}
