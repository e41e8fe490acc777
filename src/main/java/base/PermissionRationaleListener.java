package base;

import androidx.core.app.ActivityCompat;

import app.verify.DialogHelper;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

/**
 * Answer to the camera permission rationale of the portrait screen: confirming asks again under
 * request code 20190, cancelling closes the screen.
 */
public final class PermissionRationaleListener implements DialogHelper.ConfirmListener {
    public final VnptPortraitActivity activity;

    public PermissionRationaleListener(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, 20190);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
