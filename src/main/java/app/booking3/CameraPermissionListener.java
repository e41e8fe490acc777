/*
 * A Dexter single-permission listener that sends both outcomes to the same static dialog helper on
 * the held form fragment, and lets the library go past the rationale step.
 */
package app.booking3;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Camera permission answer of the appointment form: either way the input options open, since
 * typing the profile in needs no camera.
 */
public final class CameraPermissionListener implements PermissionListener {
    /**
     * The form that the input options dialog is shown for, whatever the answer.
     */
    public final AppointmentFormFragment2 screen;

    public CameraPermissionListener(AppointmentFormFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        AppointmentFormFragment2.showInputOptionsDialog(screen);
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        AppointmentFormFragment2.showInputOptionsDialog(screen);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing without showing a rationale lets Dexter go on with the system request, so one
        // of the two callbacks above still runs.
        permissionToken.continuePermissionRequest();
    }
}
