/*
 * Cancels whichever dialog is clicked, whatever the value of the button argument.
 */
package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
