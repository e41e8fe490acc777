/*
 * A single dialog click listener with two roles chosen by mode. Mode 0 cancels an SSL error
 * handler. Any other mode sends the user from a VaccineRegistrationFragment to this app's system
 * settings page. The target object must match the mode, because onClick casts it without checking.
 */
package app.survey;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.SslErrorHandler;

import app.vaccine.VaccineRegistrationFragment;

public final class SslDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    // Mode 0 stops loading after an SSL error; any other mode opens the app's settings page
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((SslErrorHandler) this.target).cancel();
                break;
            default:
                // Dismisses the dialog, then opens the app details settings page for the package
                // named by the fragment's context, with request code 101.
                VaccineRegistrationFragment this_ = (VaccineRegistrationFragment) this.target;
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this_.context.getPackageName(), null));
                this_.startActivityForResult(intent, 101);
                break;
        }
    }

    public SslDialogClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }
}
