/*
 * Dialog button listener that only cancels the dialog it was clicked in.
 */
package app.allergy;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
