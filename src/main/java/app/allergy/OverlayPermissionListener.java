/*
 * Dexter single-permission listener for a ProfileSelectFragment that makes the same choice as
 * OverlayPermissionDelegate. It opens the add-profile options on a grant or on an ordinary denial.
 * When the denial is permanent and overlays cannot be drawn, it shows the permission settings
 * dialog. Rationale requests are continued immediately.
 */
package app.allergy;

import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class OverlayPermissionListener implements PermissionListener {
    public final ProfileSelectFragment fragment;

    public OverlayPermissionListener(ProfileSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse it) {
        boolean canDraw = Settings.canDrawOverlays(fragment.context);
        // Both conditions must hold for the settings dialog. For example, a one-time denial still
        // opens the options even without overlay permission.
        if (it.isPermanentlyDenied() && !canDraw) {
            // Permission is denied permanently, we'll show a dialog
            ProfileSelectFragment.showPermissionSettingsDialog(fragment);
        } else {
            ProfileSelectFragment.showAddProfileOptions(fragment);
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse it) {
        ProfileSelectFragment.showAddProfileOptions(fragment);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest it, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
