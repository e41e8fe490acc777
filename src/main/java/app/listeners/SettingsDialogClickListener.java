/*
 * Dialog button handler that cancels the dialog and opens a system settings screen for this app
 * with request code 101. Branch 0 expects a MainActivity owner and opens the overlay-permission
 * screen; any other branch expects a BaseFragment owner and opens the app details screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.base.BaseFragment;

/**
 * Listener mở màn cài đặt quyền.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    /**
     * The owner's real type depends on branch; passing the wrong type makes the cast in onClick
     * throw ClassCastException.
     */
    public final Object owner;

    public SettingsDialogClickListener(Object owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.branch) {
            case 0: {
                MainActivity owner1 = (MainActivity) this.owner;
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // A "package:" URI built from the app's own package name points the settings
                // screen at this app.
                intent.setData(Uri.fromParts("package", owner1.getPackageName(), null));
                owner1.startActivityForResult(intent, 101);
                return;
            }
            default: {
                BaseFragment owner2 = (BaseFragment) this.owner;
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The fragment's package name is read through its context field.
                intent.setData(Uri.fromParts("package", owner2.context.getPackageName(), null));
                owner2.startActivityForResult(intent, 101);
                return;
            }
        }
    }
}
