/*
 * Handles the result of one runtime permission request made from the profile list screen. A grant
 * always goes to showAddOptions. A denial shows the permission dialog only when it is permanent
 * and Settings.canDrawOverlays is false; any other denial also goes to showAddOptions.
 */
package app.dialog;

import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.base.BaseFragment;

public final class OverlayPermissionListener implements PermissionListener {
    public final ProfileListFragment screen;

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        BaseFragment fragment = this.screen;
        int noSelection = ProfileListFragment.NO_SELECTION;
        boolean canDrawOverlays = Settings.canDrawOverlays(fragment.context);
        if (permissionDeniedResponse.isPermanentlyDenied() && !canDrawOverlays) {
            ProfileListFragment.showPermissionDialog(this.screen);
        } else {
            this.screen.showAddOptions();
        }
    }

    public OverlayPermissionListener(ProfileListFragment profileListFragment) {
        this.screen = profileListFragment;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ProfileListFragment fragment = this.screen;
        int noSelection = ProfileListFragment.NO_SELECTION;
        fragment.showAddOptions();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Skips any rationale UI and lets the request continue to the system prompt.
        permissionToken.continuePermissionRequest();
    }
}
