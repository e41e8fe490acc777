/*
 * Handles the outcome of a single runtime permission request for AppointmentFormFragment2. A grant
 * opens the input-options dialog at once. A denial opens it too, unless the denial is permanent
 * and overlay drawing is also off; then a dialog offers to open settings or to cancel.
 */
package app.booking3;

import android.app.AlertDialog;
import android.provider.Settings;

import app.dialog.SettingsOpenClickListener;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public final class SettingsPermissionListener implements PermissionListener {
    public final AppointmentFormFragment2 fragment;

    public SettingsPermissionListener(final AppointmentFormFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPermissionGranted(final PermissionGrantedResponse response) {
        AppointmentFormFragment2.showInputOptionsDialog(fragment);
    }

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse response) {
        // Overlay permission is read here because it decides the denied case together with
        // isPermanentlyDenied.
        final boolean hasDrawOverViewPermission = Settings.canDrawOverlays(fragment.getContext());

        // Both conditions must hold for the settings dialog; an ordinary denial goes on to the
        // options dialog just as a grant does.
        if (response.isPermanentlyDenied() && !hasDrawOverViewPermission) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());

            alertDialog.setTitle("\u1ee8ng d\u1ee5ng c\u1ea7n quy\u1ec1n");
            alertDialog.setMessage("Cho ph\u00e9p \u1ee9ng d\u1ee5ng quy\u1ec1n nh\u1eadn cu\u1ed9c g\u1ecdi. B\u1ea1n c\u00f3 th\u1ec3 g\u00e1n quy\u1ec1n n\u00e0y trong c\u00e0i \u0111\u1eb7t c\u1ee7a \u1ee9ng d\u1ee5ng.");

            alertDialog.setPositiveButton("\u0110I \u0110\u1ebeN C\u00c0I \u0110\u1eb6T", new SettingsOpenClickListener(fragment, 1));

            alertDialog.setNegativeButton("Tho\u00e1t \u1ee9ng d\u1ee5ng", new CancelDialogListener(fragment));

            // The dialog cannot be dismissed from outside, so one of its two buttons has to be
            // chosen.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else
            AppointmentFormFragment2.showInputOptionsDialog(fragment);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
        // The request goes on without any explanation shown to the user.
        token.continuePermissionRequest();
    }
}
