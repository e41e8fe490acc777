/*
 * Handles the outcome of a single runtime permission request for a PatientInfoFragment. A grant
 * opens the scan options dialog straight away. A denial does the same unless it is permanent and
 * overlay drawing is also not allowed, in which case a settings prompt is shown instead: its
 * positive button goes through SettingsDialogClickListener and its negative button just cancels.
 */
package app.dialog;

import android.app.AlertDialog;
import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.listeners.SettingsDialogClickListener;

public final class OverlayPermissionListener2 implements PermissionListener {
    public final PatientInfoFragment fragment;

    public OverlayPermissionListener2(PatientInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        PatientInfoFragment.showScanOptionsDialog(fragment);
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        boolean overlayAllowed = Settings.canDrawOverlays(fragment.context);
        // Example: a permanent denial while overlays are not allowed shows the prompt, but a
        // permanent denial with overlays allowed, or any non-permanent denial, still opens the
        // scan options.
        if (response.isPermanentlyDenied() && !overlayAllowed) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.context);
            alertDialog.setTitle("Ứng dụng cần quyền");
            alertDialog.setMessage("Cho phép ứng dụng quyền nhận cuộc gọi. Bạn có thể gán quyền này trong cài đặt của ứng dụng.");
            alertDialog.setPositiveButton("ĐI ĐẾN CÀI ĐẶT", new SettingsDialogClickListener(fragment, 1));
            alertDialog.setNegativeButton("Bỏ qua", new CancelDialogListener());
            alertDialog.show();
        } else {
            PatientInfoFragment.showScanOptionsDialog(fragment);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing any rationale of its own.
        token.continuePermissionRequest();
    }
}
