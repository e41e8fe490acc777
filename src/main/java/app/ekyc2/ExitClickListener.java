/*
 * Dialog button handler that dismisses the dialog and then ends the whole process with status 0.
 */
package app.ekyc2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ExitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        System.exit(0);
    }
}
