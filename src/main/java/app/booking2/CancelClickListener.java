/*
 * Dialog button handler that only cancels its dialog, whichever button was pressed.
 */
package app.booking2;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(@NonNull final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
