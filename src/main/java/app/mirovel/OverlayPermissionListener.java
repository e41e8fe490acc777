/*
 * Reacts to the answer to a Dexter permission request made for PatientSelectFragment. A grant
 * opens the add-options dialog, and so does every denial except the one case checked below.
 */
package app.mirovel;

import android.provider.Settings;

import app.base.BaseFragment;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class OverlayPermissionListener implements PermissionListener {

    public final PatientSelectFragment fragment;

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showAddOptionsDialog();
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        BaseFragment base = fragment;
        boolean canDrawOverlays = Settings.canDrawOverlays(base.context);
        // Only a permanent denial while overlay drawing is also not allowed shows the settings
        // dialog; a denial that is not permanent, or one made while overlays are allowed, goes on
        // to the add-options dialog.
        if (response.isPermanentlyDenied() && !canDrawOverlays) {
            PatientSelectFragment.showCameraPermissionDialog(fragment);
        } else {
            fragment.showAddOptionsDialog();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continues straight to the system prompt without showing a rationale.
        token.continuePermissionRequest();
    }

    public OverlayPermissionListener(PatientSelectFragment fragment) {
        this.fragment = fragment;
    }
}
