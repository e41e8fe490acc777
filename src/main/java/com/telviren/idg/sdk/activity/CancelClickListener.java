package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

/**
 * Dismisses the dialog through cancel, so any cancel listener also runs.
 * Closes the back-press dialog and leaves the activity running.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
