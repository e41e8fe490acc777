/*
 * Dexter single-permission callback that leads the owning fragment to its scan options. A grant
 * goes straight to showScanOptions. A denial does too, unless it is permanent and the app also
 * cannot draw overlays; in that case the camera permission dialog is shown instead.
 */
package app.booking2;

import android.provider.Settings;

import androidx.annotation.NonNull;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class OverlayPermissionListener implements PermissionListener {
    public final PatientSelectBaseFragment owner;

    public OverlayPermissionListener(final PatientSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(@NonNull final PermissionGrantedResponse granted) {
        owner.showScanOptions();
    }

    @Override
    public void onPermissionDenied(@NonNull final PermissionDeniedResponse denied) {
        final PatientSelectBaseFragment fragment = this.owner;
        final boolean granted = Settings.canDrawOverlays(fragment.context);
        // Both conditions must hold: a permanent denial while overlay drawing is allowed still
        // falls through to showScanOptions.
        if (denied.isPermanentlyDenied() && !granted) {
            PatientSelectBaseFragment.showCameraPermissionDialog(owner);
        }
        else {
            owner.showScanOptions();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(@NonNull final PermissionRequest rationale, @NonNull final PermissionToken token) {
        // No rationale is shown; the request simply continues.
        token.continuePermissionRequest();
    }
}
