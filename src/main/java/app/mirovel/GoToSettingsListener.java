/*
 * Cancels the dialog and opens the system details page for this app so the user can change its
 * permissions there.
 */
package app.mirovel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.base.BaseFragment;

public final class GoToSettingsListener implements DialogInterface.OnClickListener {

    public final PatientSelectFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseFragment base = fragment;
        dialog.cancel();
        // Open this app's system settings page
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package:<name> URI, which the settings action uses to pick the
        // app.
        intent.setData(Uri.fromParts("package", base.context.getPackageName(), null));
        // Request code 101 lets the fragment recognise the return from settings in its result
        // callback.
        base.startActivityForResult(intent, 101);
    }

    public GoToSettingsListener(PatientSelectFragment fragment) {
        this.fragment = fragment;
    }
}
