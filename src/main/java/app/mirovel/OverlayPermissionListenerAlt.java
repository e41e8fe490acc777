package app.mirovel;

import android.content.Intent;
import android.provider.Settings;

import app.base.BaseFragment;

import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Decides as OverlayPermissionListener does, but goes on to the profile form of the first option
 * (profile details typed in by hand) instead of the add-options dialog.
 */
public final class OverlayPermissionListenerAlt implements PermissionListener {

    public final PatientSelectFragment fragment;

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        openProfileForm();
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
            openProfileForm();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }

    /**
     * Opens the add-profile form with the same flow as a scanned insurance card, without the
     * card's fields.
     */
    private void openProfileForm() {
        Intent intent = new Intent(fragment.getActivity(), ThemHoSoActivity_.class);
        intent.putExtra("isChonBenhNhanContinue", true);
        intent.putExtra("khamCovid", true);
        intent.putExtra("flow", "KHAM_COVID");
        fragment.startActivityForResult(intent, -1);
    }

    /**
     * The argument is stored as a PatientSelectFragment, so CovidStep1Fragment must be one for
     * this to compile.
     */
    public OverlayPermissionListenerAlt(PatientSelectFragment fragment) {
        this.fragment = fragment;
    }
}
