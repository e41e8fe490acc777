package com.briveren.it3.ralvaza.common.custom;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.briveren.it3.ralvaza.R;

import dh.a_2;

public class CustomScannerActivity extends Activity {

    public CaptureManager captureHelper;

    public DecoratedBarcodeView barcodeView;

    /**
     * Every lifecycle and permission callback is forwarded to the capture helper, so none of them
     * can be dropped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_scanner);

        barcodeView = findViewById(R.id.zxing_barcode_scanner);

        captureHelper = new CaptureManager(this, barcodeView);
        captureHelper.c(getIntent(), savedInstanceState);

        captureHelper.e = false;
        captureHelper.f = "";

        DecoratedBarcodeView decoratedBarcodeView = captureHelper.b;
        a_2 callback = captureHelper.l;

        BarcodeView barcodeView = decoratedBarcodeView.g;
        // The result callback is wrapped by the decorated view before the inner barcode view
        // receives it.
        DecoratedBarcodeView.WrappedCallback wrappedResultCallback = decoratedBarcodeView.new WrappedCallback(callback);
        barcodeView.J = 2;
        barcodeView.K = wrappedResultCallback;
        barcodeView.i();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        captureHelper.g = true;
        captureHelper.h.a();
        captureHelper.j.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key has to match the one the capture helper reads when it restores state.
        outState.putInt("SAVED_ORIENTATION_LOCK", captureHelper.c);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles keys first, and anything it leaves unhandled falls through to
        // the Activity.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        captureHelper.d();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        captureHelper.e(requestCode, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        captureHelper.f();
    }

}
