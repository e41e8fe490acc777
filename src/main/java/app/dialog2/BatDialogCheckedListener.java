/*
 * Keeps a stored flag opposite to the checkbox. Checking it saves false under
 * "ncovi_doctor_bat_dialog_sinh_trac" and dismisses the dialog. Unchecking saves true and leaves
 * the dialog open.
 */
package app.dialog2;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

public final class BatDialogCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlertDialog dialog;

    public BatDialogCheckedListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            PrefsManager.getInstance().put(false, "ncovi_doctor_bat_dialog_sinh_trac");
            dialog.dismiss();
        } else {
            PrefsManager.getInstance().put(true, "ncovi_doctor_bat_dialog_sinh_trac");
        }
    }
}
