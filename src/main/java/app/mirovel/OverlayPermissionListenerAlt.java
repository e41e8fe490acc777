package app.mirovel;

import android.provider.Settings;

import app.base.BaseFragment;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Behaves the same as OverlayPermissionListener, but is built from a CovidStep1Fragment.
 */
public final class OverlayPermissionListenerAlt implements PermissionListener {

    public final PatientSelectFragment fragment;

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.showAddOptionsDialog();
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        BaseFragment base = fragment;
        boolean canDrawOverlays = Settings.canDrawOverlays(base.context);
        // The settings dialog appears only when the denial is permanent and overlays are still not
        // allowed.
        if (response.isPermanentlyDenied() && !canDrawOverlays) {
            PatientSelectFragment.showCameraPermissionDialog(fragment);
        } else {
            fragment.showAddOptionsDialog();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }

    /**
     * The argument is stored as a PatientSelectFragment, so CovidStep1Fragment must be one for
     * this to compile.
     */
    public OverlayPermissionListenerAlt(PatientSelectFragment fragment) {
        this.fragment = fragment;
    }
}
