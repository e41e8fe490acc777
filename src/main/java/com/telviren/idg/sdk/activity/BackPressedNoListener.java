/*
 * Cancels the clicked dialog and leaves its owning activity running.
 */
package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;

public final class BackPressedNoListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
