/*
 * Handles a dialog button that cancels the dialog and then opens a system settings screen, chosen
 * by kind. Kind 0 opens this app's details page from a ProfileListFragment host. Any other kind
 * opens the overlay permission page from an AppointmentFormFragment2 host. Both start for result
 * with request code 101, so the host's onActivityResult receives that code.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;

public final class SettingsOpenClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = (ProfileListFragment) host;
                int intValue = ProfileListFragment.NO_SELECTION;
                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", fragment.context.getPackageName(), null));
                fragment.startActivityForResult(intent, 101);
                break;
            }
            default: {
                BaseFragment fragment2 = (AppointmentFormFragment2) host;
                int intValue2 = AppointmentFormFragment2.DEFAULT_CODE;
                dialogInterface.cancel();
                // Without an attached activity there is no package name to use, so the dialog just
                // closes.
                if (fragment2.getActivity() != null) {
                    Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION").setData(Uri.fromParts("package", fragment2.getActivity().getPackageName(), null));
                    fragment2.startActivityForResult(intent2, 101);
                    break;
                }
                break;
            }
        }
    }

    public SettingsOpenClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
