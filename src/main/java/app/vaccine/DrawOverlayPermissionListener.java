/*
 * Handles a single Dexter permission result for the registration flow, using the same rules as the
 * camera listener. A grant or a non-permanent denial leads to the scan options, and a permanent
 * denial without overlay permission leads to the settings dialog.
 */
package app.vaccine;

import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class DrawOverlayPermissionListener implements PermissionListener {
    public final VaccineRegistrationFragment fragment;

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        // Overlay permission is read once so both checks see the same value. For example, a
        // permanent denial with overlays allowed still shows the options.
        boolean canDrawOverlays = Settings.canDrawOverlays(this.fragment.context);
        if (!response.isPermanentlyDenied() || canDrawOverlays) {
            this.fragment.showScanOptions();
        }

        if (response.isPermanentlyDenied() && !canDrawOverlays) {
            VaccineRegistrationFragment.showPermissionDialog(this.fragment);
        }

    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        this.fragment.showScanOptions();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continuing the token lets the system prompt appear without an explanation step first.
        token.continuePermissionRequest();
    }

    public DrawOverlayPermissionListener(SelectPatientFragment fragment) {
        this.fragment = fragment;
    }
}
