/*
 * Activity that hosts a decorated barcode scanner view driven by a CaptureManager. The manager is
 * set up from the launching intent in onCreate. The pause, resume, destroy, state-save and
 * permission callbacks are each forwarded to it.
 */
package com.briveren.it3.ralvaza.common.custom;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.briveren.it3.ralvaza.R;

public class CustomScannerActivity extends Activity {

    public CaptureManager captureHelper;

    public DecoratedBarcodeView barcodeView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_scanner);

        barcodeView = findViewById(R.id.zxing_barcode_scanner);

        captureHelper = new CaptureManager(this, barcodeView);
        // Scan options come from the intent that started the activity, and savedInstanceState
        // restores the scanner's state after recreation.
        captureHelper.initializeFromIntent(getIntent(), savedInstanceState);

        captureHelper.setShowMissingCameraPermissionDialog(false, "");

        // One scan: the result callback is wrapped by the decorated view before the inner barcode
        // view receives it.
        captureHelper.decode();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        captureHelper.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureHelper.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the barcode view first; the activity handles them only if the view
        // does not.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureHelper.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded only to the manager; the activity's super method is not called.
        captureHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

}
