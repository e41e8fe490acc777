/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings screen
 * for this app's own package, where the user can change its permissions.
 */
package app.booking2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final PatientSelectBaseFragment host;

    public AppSettingsClickListener(final PatientSelectBaseFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull final DialogInterface dialog, final int which) {
        final PatientSelectBaseFragment fragment = host;
        dialog.cancel();
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        final Uri uri = Uri.fromParts("package", fragment.context.getPackageName(), null);
        intent.setData(uri);
        // Started for a result, so the fragment receives the outcome under request code 101.
        fragment.startActivityForResult(intent, 101);
    }
}
