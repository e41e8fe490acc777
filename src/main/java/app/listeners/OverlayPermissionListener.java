/*
 * Dexter callback for a multi-permission request. Once the request is checked, it shows
 * MainActivity's permission dialog if the app cannot draw overlays. It then starts a single check
 * for SYSTEM_ALERT_WINDOW, whose outcome PermissionResponseListener ignores.
 */
package app.listeners;

import android.Manifest;
import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Listener phản hồi kết quả yêu cầu quyền overlay.
 */
public final class OverlayPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public OverlayPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!Settings.canDrawOverlays(activity)) {
            MainActivity.showPermissionDialog(activity);
        }

        // The report is not read, and this check runs whether or not overlay drawing is already
        // allowed.
        Dexter.withActivity(activity).withPermission(Manifest.permission.SYSTEM_ALERT_WINDOW).withListener(new PermissionResponseListener()).check();
    }
}
