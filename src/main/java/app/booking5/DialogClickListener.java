/*
 * One dialog click listener serves two host types, chosen by kind. Kind 0 casts the host to
 * BookingFormFragment, and any other kind casts it to ProfileSelectFragment and starts the system
 * app-details page for this package with request code 101. Both branches cancel the dialog before
 * acting.
 */
package app.booking5;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.allergy.ProfileSelectFragment;
import app.base.BaseFragment;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment host;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // kind 0 closes the host's activity, any other kind opens the app details screen
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException when the host does not match, so kind 0 must
                // be paired with a BookingFormFragment.
                BaseFragment host = (BookingFormFragment) this.host;
                int defaultIndex = BookingFormFragment.DEFAULT_INDEX;

                dialogInterface.cancel();
                host.activity.finish();
                return;
            }
            default: {
                // Likewise, any nonzero kind requires a ProfileSelectFragment host.
                BaseFragment host = (ProfileSelectFragment) this.host;
                int defaultMode = ProfileSelectFragment.DEFAULT_MODE;

                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", host.context.getPackageName(), null));
                // The result is delivered to the host's onActivityResult under request code 101.
                host.startActivityForResult(intent, 101);
                return;
            }
        }
    }

    public DialogClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }
}
