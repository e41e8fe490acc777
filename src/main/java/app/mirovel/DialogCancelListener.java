/*
 * Closes the dialog it is attached to by cancelling it, whichever button was pressed.
 */
package app.mirovel;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
