/*
 * Dialog button listener that does nothing; AlertDialog closes itself after the click.
 */
package app.auth;

import android.content.DialogInterface;

public final class OkDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
