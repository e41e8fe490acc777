package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

/**
 * Dismisses the dialog through cancel, so any cancel listener also runs.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
