/*
 * Dexter single-permission listener, built from a ChooseProfileFragment, that opens the
 * add-profile options after any answer. The one exception is a permanent denial while the app
 * cannot draw overlays, which shows the permission settings dialog instead. A rationale request is
 * continued at once, so the prompt appears without an explanation step.
 */
package app.allergy;

import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class OverlayPermissionDelegate implements PermissionListener {
    public final ProfileSelectFragment fragment;

    public OverlayPermissionDelegate(ChooseProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPermissionGranted(PermissionGrantedResponse it) {
        ProfileSelectFragment.showAddProfileOptions(this.fragment);
    }
    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest it, PermissionToken token) {
        token.continuePermissionRequest();
    }
    @Override
    public final void onPermissionDenied(PermissionDeniedResponse it) {
        // For example, a permanent denial with overlay drawing already allowed still opens the
        // options.
        boolean canDraw = Settings.canDrawOverlays(this.fragment.context);
        boolean isPermDenied = it.isPermanentlyDenied();
        if (isPermDenied && !canDraw) {
            ProfileSelectFragment.showPermissionSettingsDialog(this.fragment);

        }
        else {
            ProfileSelectFragment.showAddProfileOptions(this.fragment);
        }
    }
}
