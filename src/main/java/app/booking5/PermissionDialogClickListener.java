/*
 * Dialog click listener that sends the user to a system settings page for this app, with the page
 * chosen by kind. Kind 0 expects a BookingFormFragment host and opens the draw-over-other-apps
 * permission screen, using the activity's package name. Any other kind expects a
 * VaccinationFragment and opens the app details page, using the context's package name. Both
 * branches cancel the dialog first and start the page with request code 101, so the result returns
 * to the host's onActivityResult.
 */
package app.booking5;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.base.BaseFragment;
import app.vaccine.VaccinationFragment;

public final class PermissionDialogClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // kind 0 opens the overlay permission screen, any other kind the app details screen
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException unless kind 0 is paired with a
                // BookingFormFragment.
                BaseFragment host = (BookingFormFragment) this.host;
                int defaultIndex = BookingFormFragment.DEFAULT_INDEX;

                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.fromParts("package", host.activity.getPackageName(), null));
                host.startActivityForResult(intent, 101);
                return;
            }
            default: {
                // Any nonzero kind requires a VaccinationFragment host.
                BaseFragment host = (VaccinationFragment) this.host;
                int defaultState = VaccinationFragment.DEFAULT_STATE;

                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", host.context.getPackageName(), null));
                host.startActivityForResult(intent, 101);
                return;
            }
        }
    }

    public PermissionDialogClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }
}
