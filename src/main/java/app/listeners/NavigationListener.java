/*
 * Handles MainActivity's option list and a confirmation dialog. Option 0 opens ThemHoSoActivity_
 * in edit mode with the current health profile, option 3 starts MainActivity_ again, and options 1
 * and 2 set the owner's scanMode to 0 or 1 before launching a QR-only scanner. Other indexes do
 * nothing, and confirming the dialog opens DangNhapActivity_.
 */
package app.listeners;

import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.CustomScannerActivity;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;

import app.dialog2.DialogUtils;
import app.dispatch.ActivityLauncher;
import app.options.OptionListener;
import app.qrscan.QrScanIntegrator;

/**
 * Bộ điều hướng menu chính.
 */
public final class NavigationListener implements DialogUtils.ConfirmCallback, OptionListener {
    public final MainActivity owner;

    public NavigationListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int index, String label) {
        switch (index) {
            case 0:
                Intent addProfile = new Intent(owner, ThemHoSoActivity_.class);
                addProfile.putExtra("infoHSCN", owner.healthProfile);
                addProfile.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
                addProfile.putExtra("isEdit", true);
                addProfile.putExtra("khamCovid", Boolean.FALSE);
                addProfile.putExtra("flow", MainActivity.flow);
                // The -1 request code is passed through to the launcher; Android treats a negative
                // request code as not expecting a result.
                ActivityLauncher.ActivityStarter.startActivityForResult(owner, addProfile, -1, null);
                return;
            case 3:
                Intent refresh = new Intent(owner, MainActivity_.class);
                ActivityLauncher.ActivityStarter.startActivityForResult(owner, refresh, -1, null);
                return;
            case 1:
                // Cases 1 and 2 break instead of returning, so both reach the shared scanner setup
                // below and differ only in the scanMode they leave on the owner.
                owner.scanMode = 0;
                break;
            case 2:
                owner.scanMode = 1;
                break;
            default:
                return;
        }

        QrScanIntegrator integrator = new QrScanIntegrator(owner);
        integrator.applyOrientationSetting();
        integrator.applyBeepSetting();
        // captureActivity is set to CaptureActivity here but overwritten with
        // CustomScannerActivity before initiateScan, so the custom screen is the one launched.
        integrator.captureActivity = CaptureActivity.class;
        integrator.applyCameraSetting();
        integrator.applyBarcodeImageSetting();
        // Restricts decoding to QR codes only.
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt(owner.getString(R.string.di_chuyen_camera_quet_qr));
        integrator.captureActivity = CustomScannerActivity.class;
        integrator.initiateScan();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner, DangNhapActivity_.class);
        // Request code 10002, unlike the -1 used above, lets a result from the login screen come
        // back to the owner.
        ActivityLauncher.ActivityStarter.startActivityForResult(owner, intent, 10002, null);
    }
}
