/*
 * Re-enables keyboard and touch focus on one MaterialEditText when a DialogUtils confirm callback
 * or date-selection callback fires; both callbacks do the same thing.
 */
package app.home;

import android.view.View;

import app.dialog2.DialogUtils;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FocusableEditTextHolder implements DialogUtils.ConfirmCallback, DialogUtils.DateSelectCallback {
    public final MaterialEditText editText;

    public FocusableEditTextHolder(MaterialEditText materialEditText) {
        editText = materialEditText;
    }

    @Override
    public final void onConfirm() {
        // Each handler only restores focusability; it does not request focus or change the text.
        View view = this.editText;
        int marker = HomeFragment.DEFAULT_POSITION;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public final void onDateSelected() {
        View view = this.editText;
        int marker = PatientSelectFragment.CLASS_INIT_MARKER;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}
