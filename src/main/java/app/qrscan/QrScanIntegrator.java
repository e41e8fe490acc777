/*
 * Extends ZXing's IntentIntegrator so a scan can also be started on behalf of a fragment, with the
 * result delivered to that fragment's onActivityResult. The public constructor builds an
 * activity-only integrator; forFragment and forSupportFragment tie one to a fragment through the
 * private constructor. The remaining instance methods are fixed-value shortcuts to the parent's
 * setters for orientation lock, beep, camera id, barcode image and formats.
 */
package app.qrscan;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * The QR scan launcher of ZXing's IntentIntegrator, with the shorter setting calls the screens
 * use. A scan started for a fragment returns its result to that fragment; captureActivity, when
 * set, is the scanner screen.
 */
public class QrScanIntegrator extends IntentIntegrator {
    public Class<?> captureActivity;
    /**
     * Null in the activity-only form; startActivityForResult checks it to choose who receives the
     * result.
     */
    private final Fragment fragment;

    public QrScanIntegrator(Activity activity) {
        this(activity, null);
    }

    private QrScanIntegrator(Activity activity, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    public static QrScanIntegrator forFragment(Fragment fragment) {
        // The fragment should be attached, since its getActivity() is what the parent integrator
        // is built on.
        return new QrScanIntegrator(fragment.getActivity(), fragment);
    }

    public static QrScanIntegrator forSupportFragment(Fragment fragment) {
        return forFragment(fragment);
    }

    public static IntentResult parseResult(int requestCode, int resultCode, Intent intent) {
        return parseActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected Class<?> getDefaultCaptureActivity() {
        // A null captureActivity falls back to the parent's default scanner screen.
        return captureActivity != null ? captureActivity : super.getDefaultCaptureActivity();
    }

    @Override
    protected void startActivityForResult(Intent intent, int code) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            super.startActivityForResult(intent, code);
        }
    }

    public void lockOrientation() {
        setOrientationLocked(true);
    }

    public void disableOrientationLock() {
        setOrientationLocked(false);
    }

    /**
     * Like disableOrientationLock and configureOrientation, this unlocks orientation; only
     * lockOrientation locks it.
     */
    public void applyOrientationSetting() {
        setOrientationLocked(false);
    }

    public void configureOrientation() {
        setOrientationLocked(false);
    }

    public void enableBeep() {
        setBeepEnabled(true);
    }

    public void muteBeep() {
        // muteBeep is the only beep shortcut that turns the beep off.
        setBeepEnabled(false);
    }

    public void applyBeepSetting() {
        setBeepEnabled(true);
    }

    public void configureBeep() {
        setBeepEnabled(true);
    }

    public void useDefaultCamera() {
        // All four camera shortcuts pass the same id, 0.
        setCameraId(0);
    }

    public void useBackCamera() {
        setCameraId(0);
    }

    public void applyCameraSetting() {
        setCameraId(0);
    }

    public void configureCamera() {
        setCameraId(0);
    }

    public void enableBarcodeImage() {
        setBarcodeImageEnabled(true);
    }

    public void keepBarcodeImage() {
        setBarcodeImageEnabled(true);
    }

    public void applyBarcodeImageSetting() {
        setBarcodeImageEnabled(true);
    }

    public void configureResultImage() {
        setBarcodeImageEnabled(true);
    }

    public void setFormats(String... formats) {
        setDesiredBarcodeFormats(formats);
    }
}
