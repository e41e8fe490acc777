package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.allergy.ProfileSelectFragment;

/**
 * The "go to settings" button of the permission prompt: opens this app's page in the system
 * settings, where the permission can be granted.
 */
public final class SettingsActionListener implements DialogInterface.OnClickListener {
    public final ProfileSelectFragment fragment;
    public final int kind;

    public SettingsActionListener(ProfileSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
