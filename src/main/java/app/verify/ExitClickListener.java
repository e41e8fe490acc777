/*
 * Click handler that dismisses a given dialog and then ends the app's process with status 0.
 */
package app.verify;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ExitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    // Closes the dialog and terminates the whole process.
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        System.exit(0);
    }
}
