/*
 * Hosts the profile verification flow and owns the VerifyProfileCallback its fragments use.
 * initData sets up the toolbar, shows the capture screen, registers the back-stack listener,
 * creates an EkycVerifyPresenter as callback, and checks storage and camera permissions. Each show
 * method reuses a fragment found by its tag or creates a fresh one, then swaps it into place
 * through FragmentNavigator. onResult lets the callback be replaced, and onDestroy disposes
 * whichever callback is current.
 */
package app.ekyc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;
import java.util.Objects;

import app.base.BaseActivity;
import app.callbacks2.ResponseHandler;
import app.dialog2.DialogUtils;
import app.dispatch.ActivityLauncher;
import app.dispatch2.CallbackDispatcher;
import callbacks.DialogCallback;
import logging.AppLogger;
import navigation.FragmentNavigator;
import androidx.core.content.ContextCompat;

@SuppressLint("Registered")
public class VerifyProfileActivity extends BaseActivity implements VerifyProfileHost
{
    /**
     * Starts true, so while it stays unchanged, requestPermissions asks the system directly rather
     * than showing the settings notice.
     */
    public boolean permissionRequested = true;

    public Toolbar toolbar;

    /**
     * Read by EkycCaptureFragment.onViewReady and disposed in onDestroy.
     */
    public VerifyProfileCallback callback;
    public FragmentManager fragmentManager;

    public final void showVerifyFailedSystemError() {
        AppLogger.logger.i("show Xac Thuc phat sinh loi he thong");
        BaseVerifyActionFragment fragment = (BaseVerifyActionFragment) getSupportFragmentManager().findFragmentByTag("XAC_THUC_HO_SO_THAT_BAI_2_FRAGMENT");
        // A fresh fragment is built only when none with this tag exists, so repeated calls keep
        // one instance.
        if (fragment == null) {
            // Reads the class constant so the fragment class is initialised before it is created
            int init = VerifyRetryFragment.initialIndex;
            Bundle bundle = new Bundle();
            VerifyRetryFragment retryFragment = new VerifyRetryFragment();
            retryFragment.setArguments(bundle);
            fragment = retryFragment;
        }
        FragmentNavigator.replace(getSupportFragmentManager(), fragment, "XAC_THUC_HO_SO_THAT_BAI_2_FRAGMENT");
    }

    public final void showVerifyProfile(boolean startCapture) {
        AppLogger.logger.i("show Xac Thuc Ho So");
        EkycCaptureFragment fragment = (EkycCaptureFragment) getSupportFragmentManager().findFragmentByTag("XAC_THUC_HO_SO_FRAGMENT");
        if (fragment == null) {
            int init = ProfileVerifyFragment.INIT;
            Bundle bundle = new Bundle();
            ProfileVerifyFragment verifyFragment = new ProfileVerifyFragment();
            verifyFragment.setArguments(bundle);
            fragment = verifyFragment;
        }
        FragmentNavigator.replace(getSupportFragmentManager(), fragment, "XAC_THUC_HO_SO_FRAGMENT");
        if (startCapture) {
            // Only the true case launches the camera at once; initData passes false, so the user
            // starts capture with the on-screen button.
            fragment.startEkycCapture();
        }
    }

    public final void showVerifyFailedWithError(Constants.NetworkError error) {
        AppLogger.logger.i("show Xac Thuc That bai");
        BaseVerifyMessageFragment fragment = (BaseVerifyMessageFragment) getSupportFragmentManager().findFragmentByTag("XAC_THUC_HO_SO_THAT_BAI_1_FRAGMENT");
        if (fragment == null) {
            int init = VerifyFailureFragment.initialIndex;
            Bundle bundle = new Bundle();
            VerifyFailureFragment failureFragment = new VerifyFailureFragment();
            failureFragment.setArguments(bundle);
            fragment = failureFragment;
        }

        // Set on both a reused and a new fragment, so a reused one shows the latest error value.
        fragment.message = error.getValue();

        FragmentNavigator.replace(getSupportFragmentManager(), fragment, "XAC_THUC_HO_SO_THAT_BAI_1_FRAGMENT");
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if getSupportActionBar returns null.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        showVerifyProfile(false);

        // fragmentManager must be assigned before the listener is added, because
        // VerifyBackStackListener reads it on every change.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new VerifyBackStackListener(this));

        // Assigned here and may later be replaced through onResult.
        this.callback = new EkycVerifyPresenter(this);
        requestPermissions();
    }

    public final void requestPermissions() {
        // Nothing happens when all three permissions are already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            if (permissionRequested
                    || ActivityLauncher.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityLauncher.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityLauncher.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
            ) {
                final ArrayList requestList = new ArrayList();
                final String[] permissions = Constants.permissions;
                // The loop reads exactly the first three entries of Constants.permissions, so that
                // array needs at least three; only the ones still denied are requested, with code
                // 1.
                for (int i = 0; i < 3; i++) {
                    String perm = permissions[i];
                    if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                        requestList.add(perm);
                    }
                }
                ActivityLauncher.requestPermissions(this, (String[]) requestList.toArray(new String[requestList.size()]), 1);
            } else {
                final String s = "B\u1ea1n \u0111\u00e3 kh\u00f4ng \u0111\u1ed3ng \u00fd g\u00e1n quy\u1ec1n. \u0110\u1ec3 ti\u1ebfp t\u1ee5c b\u1ea1n c\u1ea7n g\u00e1n quy\u1ec1n trong c\u00e0i \u0111\u1eb7t c\u1ee7a \u0111i\u1ec7n tho\u1ea1i. Ho\u1eb7c li\u00ean h\u1ec7 \u0111\u1ed9i h\u1ed7 tr\u1ee3 \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u01b0\u1edbng d\u1eabn.";
                // Reached only when permissionRequested is false and the system suggests no
                // rationale for any of the three permissions.
                DialogUtils.showNotificationDialog(this, s, new CallbackDispatcher(this, 2));
            }
        }
    }

    @Override
    public final void onResult(VerifyProfileCallback callback) {
        this.callback = callback;
    }

    public final void showLoading(boolean show) {
        // setLoaderState runs in every case; showLoader follows only when show is true.
        this.setLoaderState(1, null);
        if (show) {
            this.showLoader(null, this.getString(R.string.dang_tai_du_lieu));
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached there is nothing to delegate to, so the activity finishes.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }

        // The first visible fragment that implements BackPressedListener takes the event; the
        // capture screen, for example, finishes the activity itself. If no fragment qualifies, the
        // activity finishes.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof BackPressedListener)
                    && fragment.isVisible()) {
                ((BackPressedListener) fragment).onBackPressed();
                return;
            }
        }
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same path as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    public final void onDestroy() {
        // Disposes the current callback, including one swapped in through onResult, before the
        // activity is torn down.
        callback.dispose();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied result shows one non-cancelable dialog and stops; an all-granted or
        // empty result array does nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                final String s = "Thông báo";
                final String s2 = "Chương tình cần có quyền để xác thực hồ sơ.";
                DialogUtils.showConfirmDialogNonCancelable(this, s, s2, "Thoát", new DialogCallback(this, 29), "Đồng ý", new ResponseHandler(this, 9));
                return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Static, so every instance shares it; it is true from onStart until onStop.
     */
    public static boolean isForeground;

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }
}
