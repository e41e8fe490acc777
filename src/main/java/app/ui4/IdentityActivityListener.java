/*
 * Answers the confirm dialog of the identity activity. Cancelling finishes the activity;
 * confirming requests its PERMISSIONS array through ActivityLauncher with request code 20190,
 * shared by all three listeners.
 */
package app.ui4;

import app.dispatch.ActivityLauncher;
import app.verify.DialogHelper.ConfirmListener;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

public final class IdentityActivityListener implements ConfirmListener {
    public final VnptIdentityActivity activity;

    public IdentityActivityListener(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onConfirm() {
        ActivityLauncher.requestPermissions(activity, activity.PERMISSIONS, 20190);
    }
}
