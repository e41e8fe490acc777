/*
 * Cancels the dialog whose button was pressed, so its cancel listener runs if one is set.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int value = ProfileListFragment.NO_SELECTION;
        dialogInterface.cancel();
    }
}
