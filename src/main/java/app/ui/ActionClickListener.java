/*
 * Dispatches one click to one of three actions, picked by the int mode fixed at construction, and
 * casts target to the type that action needs. Mode 0 dismisses a dialog fragment. Mode 1 closes
 * the activity's showing dialog and starts a QR-code scan from the activity's first visible
 * fragment. Every other mode closes the dialog held by a ProfileFragment. If a mode is paired with
 * the wrong target type, onClick throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;

import app.iot.IotDeviceActivity;
import app.profile.ui.ProfileFragment;
import app.qrscan.QrScanIntegrator;

import java.util.Iterator;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 and 1 each select their own branch; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int mode;

    /**
     * Its runtime type must match the mode: a DialogFragment for 0, an IotDeviceActivity for 1 and
     * a ProfileFragment otherwise.
     */
    public final Object target;

    public ActionClickListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
        case 0: {
            // In mode 0 target is the spinner library's search dialog, a DialogFragment.
            DialogFragment dialogFragment = (DialogFragment) this.target;
            dialogFragment.dismiss();
            break;
        }
        case 1: {
            IotDeviceActivity activity = (IotDeviceActivity) this.target;
            Dialog dialog = activity.dialog;
            // If the dialog is null or not showing, the click does nothing, so no scan starts.
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.dismiss();
                // Find the first visible fragment to start the scan from
                Iterator<Fragment> iterator = activity.getSupportFragmentManager().getFragments().iterator();
                Fragment fragment;
                // Skips null and hidden fragments; when the list runs out the loop leaves fragment
                // null, and requireNonNull then throws NullPointerException rather than building a
                // scanner for no fragment.
                do {
                    if (!iterator.hasNext()) {
                        fragment = null;
                        break;
                    }
                    fragment = iterator.next();
                } while (fragment == null || !fragment.isVisible());
                Objects.requireNonNull(fragment);
                // The scanner is configured before initiateScan, which is the last call: it
                // accepts only QR codes, uses the back camera, makes no beep, locks orientation
                // and shows a prompt taken from the activity's string resources.
                QrScanIntegrator integrator = QrScanIntegrator.forFragment(fragment);
                integrator.lockOrientation();
                integrator.muteBeep();
                integrator.captureActivity = CaptureActivity.class;
                integrator.keepBarcodeImage();
                integrator.useBackCamera();
                integrator.setFormats("QR_CODE");
                integrator.setPrompt(activity.getString(R.string.quet_thong_tin_benh_nhan));
                integrator.initiateScan();
            }
            break;
        }
        default:
            ((ProfileFragment) this.target).dialog.dismiss();
            break;
        }
    }
}
