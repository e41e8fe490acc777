/*
 * Dialog button handler that first cancels the dialog it was clicked in and then finishes the
 * owning MainActivity.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Listener đóng dialog và Activity.
 */
public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
