/*
 * Handles the outcome of a single Dexter permission request and decides whether the booking
 * fragment goes on to showChoiceReEntry. A rationale prompt simply continues the request. A grant,
 * or an ordinary denial, proceeds to the choices. A permanent denial proceeds too if the app can
 * already draw overlays. Otherwise a blocking dialog offers the app settings or closing the app.
 */
package app.booking5;

import android.app.AlertDialog;
import android.provider.Settings;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.base.BaseFragment;

/**
 * Dexter callback for the request made before the input options. Every outcome except a permanent
 * denial without overlay access leads to showChoiceReEntry.
 */
public final class OverlayPermissionListener implements PermissionListener {
    public final BookingFormFragment fragment;

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing the token lets Dexter go ahead with the system prompt instead of leaving the
        // request pending.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Overlay access is checked on its own, so a permanent denial still proceeds when the app
        // can already draw over other apps.
        boolean canDrawOverlays = Settings.canDrawOverlays(this.fragment.requireContext());
        if (permissionDeniedResponse.isPermanentlyDenied() && !canDrawOverlays) {
            // Permanently denied without overlay access: send the user to the app settings or exit
            BaseFragment base = this.fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(base.context);
            builder.setTitle("\u1ee8ng d\u1ee5ng c\u1ea7n quy\u1ec1n");
            builder.setMessage("Cho ph\u00e9p \u1ee9ng d\u1ee5ng quy\u1ec1n nh\u1eadn cu\u1ed9c g\u1ecdi. B\u1ea1n c\u00f3 th\u1ec3 g\u00e1n quy\u1ec1n n\u00e0y trong c\u00e0i \u0111\u1eb7t c\u1ee7a \u1ee9ng d\u1ee5ng.");
            builder.setPositiveButton("\u0110I \u0110\u1ebeN C\u00c0I \u0110\u1eb6T", new PermissionDialogClickListener(base, 0));
            // finishAffinity closes this activity and the ones below it in the same task.
            builder.setNegativeButton("Tho\u00e1t \u1ee9ng d\u1ee5ng", (dialog, which) -> base.activity.finishAffinity());
            // With cancelling disabled, back or an outside tap cannot dismiss the dialog, so the
            // user must pick one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            BookingFormFragment.showChoiceReEntry(this.fragment);
        }
    }

    public OverlayPermissionListener(BookingFormFragment bookingFormFragment) {
        this.fragment = bookingFormFragment;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // A grant takes the same path as a non-permanent denial.
        BookingFormFragment.showChoiceReEntry(this.fragment);
    }
}
