/*
 * Runs portrait capture: a Camera2Fragment fills the camera container and a guide or capture
 * fragment is swapped into the UI container above it. setupViews must run first. It reads the
 * customer JSON, pre-marks checks that AppConfig turns off, asks for camera permission, adds the
 * fragments and starts a background HandlerThread. Fragment callbacks then move between guide and
 * capture screens and flip the camera lens. A confirmed portrait is handed to three tasks that run
 * one after another on the background thread. finishWithResult packs the result string fields into
 * the intent returned to the caller.
 */
package com.telviren.idg.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.telviren.idg.sdk.model.CustomerInformation;

import verification.api.VerificationApi;
import app.ui4.BaseSdkActivity;
import base.PermissionRationaleListener;
import app.verify.AppConfig;
import app.verify.AppUtils;
import app.verify.DialogHelper;
import app.dispatch.ActivityLauncher;
import files.FileUtils;
import app.ekyc2.BaseFragment4;
import app.ekyc2.PortraitCaptureFragment;
import app.ekyc2.BaseGuideFragment;
import app.ekyc2.Camera2Fragment;
import app.ekyc2.EkycPortraitFragment;
import app.ekyc2.VideoGuideFragment;
import json.JsonMapper;
import androidx.core.content.PermissionChecker;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.identity.MarkedResultTask;
import app.identity.PortraitActivityUploadTask;
import app.identity.VerifyStepsTask;

import java.util.HashMap;
import java.util.Map;

public class VnptPortraitActivity extends BaseSdkActivity implements EkycPortraitFragment.PortraitCallback, EkycPortraitFragment.ResetCallback, BaseFragment4.CaptureRetryCallback, VideoGuideFragment.UnderstandCallback {

    public static final int DEFAULT_MODE = 0;
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    /**
     * Only index 0 is checked in setupViews, and the whole array is re-requested after a denial.
     */
    public String[] requiredPermissions = {"android.permission.CAMERA"};
    /**
     * Reported as a timeout by finishWithResult and cleared once reported, so one timeout is
     * reported only once.
     */
    public boolean networkTimedOut = false;
    public BaseFragment4 guideFragment;
    public VideoGuideFragment videoGuideFragment;
    public EkycPortraitFragment portraitFragment;
    public PortraitCaptureFragment captureFragment;
    /**
     * A single looper thread, so posted tasks run one at a time in the order they are posted.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public Bitmap portraitBitmap;
    /**
     * The result strings start empty, so finishWithResult sends "" for any result that was never
     * filled in.
     */
    public String encodeResult = "";
    public String compareResult = "";
    public String livenessResult = "";
    public String registerResult = "";
    /**
     * Default instance kept when the CUSTOMER_INFO extra is blank, so later setters never act on
     * null.
     */
    public CustomerInformation customerInfo = new CustomerInformation();
    public String portraitHash = "";
    public String maskedFaceResult = "";
    public boolean started = false;

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_vnpt_identity;
    }

    @Override
    public final void setupViews() {
        FileUtils.init(this);
        started = false;
        // A blank or missing extra skips parsing and keeps the default CustomerInformation.
        String strJsonIdCard = getIntent().getStringExtra("CUSTOMER_INFO");
        JsonMapper jsonMapper = new JsonMapper();
        if (!AppUtils.isBlank(strJsonIdCard)) {
            customerInfo = (CustomerInformation) jsonMapper.fromJson(CustomerInformation.class, strJsonIdCard);
        }
        // Checks turned off by AppConfig are marked successful up front; finishWithResult uses the
        // mirror conditions to leave their results out.
        if(!AppConfig.cropped){
            customerInfo.setCompareSuccess(true);
        }
        if(!AppConfig.autoCapture && AppConfig.pageIndexA == 2){
            customerInfo.setLivenessSuccess(true);
        }
        if(!AppConfig.cameraOpen && AppConfig.pageIndexA == 1){
            customerInfo.setLivenessSuccess(true);
        }
        // verifyEnabled is only ever switched on here, so it stays set from an earlier run even
        // when captured is false.
        if(AppConfig.captured){
            AppConfig.verifyEnabled = true;
        }
        // When the permission is already granted, no dialog is shown and setup carries straight
        // on.
        int perm = PermissionChecker.checkSelfPermission(this, requiredPermissions[0]);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            // If a rationale is due, the explanation dialog is shown first; otherwise the system
            // prompt opens at once, and its answer arrives in onRequestPermissionsResult under
            // code 20190.
            if (ActivityLauncher.shouldShowRationale(this, requiredPermissions[0])) {
                DialogHelper.showConfirmDialog(
                        this,
                        getResources().getString(StringIds.title_request_permission),
                        getResources().getString(StringIds.request_permission),
                        new PermissionRationaleListener(this)
                );
            } else {
                ActivityLauncher.requestPermissions(
                        this,
                        requiredPermissions,
                        20190);
            }
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Image choice for page 1: "en" picks guide_face_standard_en, while "vi", blank or any
        // other code keeps guide_face_standard.
        int image = -1;
        if (AppConfig.pageIndexA == 1) {
            image = DrawableIds.guide_face_standard;
            if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
                image = DrawableIds.guide_face_standard;
            } else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
                image = DrawableIds.guide_face_standard_en;
            }
            int oldGuideImage = BaseFragment4.guideImageId;
            Bundle bundle = new Bundle();
            BaseFragment4 instance = new BaseFragment4();
            instance.setArguments(bundle);
            // guideImageId is static, so the chosen image is shared by every BaseFragment4 and is
            // set before the fragment is shown.
            BaseFragment4.guideImageId = image;
            guideFragment = instance;
            instance.callback = this;
        } else if (AppConfig.pageIndexA == 2) {
            int initialState = VideoGuideFragment.INITIAL_STATE;
            Bundle bundle = new Bundle();
            VideoGuideFragment instance = new VideoGuideFragment();
            instance.setArguments(bundle);
            videoGuideFragment = instance;
            instance.navigator = this;
        }
        // The camera fragment is always added, even when no guide fragment is; retryCount 0 forces
        // the back lens, and other counts keep the fragment's own default.
        documentKind = new Camera2Fragment();
        documentKind.hostActivity = this;
        if (AppConfig.retryCount == 0) {
            documentKind.lensFacing = CameraCharacteristics.LENS_FACING_BACK;
        }
        fragmentTransaction.add(ViewId.cameraContainer, documentKind);
        // Guides are added only when flashEnabled is set, and onCaptureRetry and onUnderstand
        // advance only under the same flag; a pageIndexA other than 1 or 2 adds no guide.
        if (AppConfig.flashEnabled) {
            if (AppConfig.pageIndexA == 1) {
                fragmentTransaction.add(ViewId.uiContainer, guideFragment);
            } else if (AppConfig.pageIndexA == 2) {
                fragmentTransaction.add(ViewId.uiContainer, videoGuideFragment);
            }
        }
        fragmentTransaction.commit();
        VerificationApi.clearImages();
        // The thread is started before its looper is taken, because getLooper waits until the
        // thread has one.
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public final void onPortraitConfirmed(Bitmap image) {
        // Invalid bitmaps are ignored, so no loading indicator appears and no task is posted.
        if (AppUtils.isBitmapInvalid(image)) {
            return;
        }
        // An immutable ARGB_8888 copy is made before the original is recycled, so the upload task
        // never sees a recycled bitmap.
        Bitmap copy = image.copy(Bitmap.Config.ARGB_8888, false);
        image.recycle();
        showLoading();
        // The three tasks share one looper thread: upload runs first, then the marked result, then
        // the verify steps.
        backgroundHandler.post(new PortraitActivityUploadTask(this, copy));
        backgroundHandler.post(new MarkedResultTask(this));
        backgroundHandler.post(new VerifyStepsTask(this));
        // This decode runs at once on the calling thread and does not wait for the posted tasks,
        // so it reads whatever file is at that path now.
        String path = FileUtils.getPath(getApplicationContext(), "portrait_preview");
        portraitBitmap = BitmapFactory.decodeFile(path);
    }

    @Override
    public final void onReset() {
        BaseGuideFragment fragment;
        // Page 1 shows the still-image guide and page 2 the video guide; any other page leaves the
        // UI unchanged.
        if (AppConfig.pageIndexA == 1) {
            fragment = guideFragment;
        } else if (AppConfig.pageIndexA == 2) {
            fragment = videoGuideFragment;
        } else {
            return;
        }
        showFragment(fragment);
    }

    public final void showFragment(BaseGuideFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // A fresh transaction is needed because the one from setupViews is already committed.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ViewId.uiContainer, fragment, null);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state is saved, since callbacks can arrive late.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onRepeat() {
        if (AppConfig.rotationSteps == 1) {
            throw null;
        }
        // With two rotation steps each repeat toggles the lens: back becomes front and front
        // becomes back. An external lens is left as it is but still reopened.
        if (AppConfig.rotationSteps == 2) {
            int currentScanningType = documentKind.lensFacing;
            int nextScanningType = currentScanningType;
            if (currentScanningType == CameraCharacteristics.LENS_FACING_BACK) {
                nextScanningType = CameraCharacteristics.LENS_FACING_FRONT;
                documentKind.lensFacing = nextScanningType;
            } else if (currentScanningType == CameraCharacteristics.LENS_FACING_FRONT) {
                nextScanningType = CameraCharacteristics.LENS_FACING_BACK;
                documentKind.lensFacing = nextScanningType;
            }
            Camera2Fragment currentScanning = documentKind;
            // The camera is closed before reopening, so the new lensFacing takes effect.
            currentScanning.closeCamera();
            currentScanning.tryOpenCamera();
        }
    }

    @Override
    public final void onCaptureRetry() {
        // onCaptureRetry and onUnderstand both advance only when flashEnabled is set, matching the
        // condition under which setupViews added a guide.
        if (AppConfig.flashEnabled) {
            showNextFragment();
        }
    }

    @Override
    public final void onUnderstand() {
        if (AppConfig.flashEnabled) {
            showNextFragment();
        }
    }

    public final void showNextFragment() {
        if (AppConfig.rotationSteps == 1) {
            if (AppConfig.retryCount.intValue() == 0) {
                throw null;
            }
            if (AppConfig.pageIndexA == 1) {
                showFragment(portraitFragment);
            } else if (AppConfig.pageIndexA == 2) {
                showFragment(captureFragment);
            }
        } else if (AppConfig.rotationSteps == 2) {
            // retryCount is an Integer and is unboxed here, so it must be non-null. 0 selects the
            // back lens, 1 the front lens, and any other count keeps the current lens.
            if (AppConfig.retryCount == 0) {
                documentKind.lensFacing = CameraCharacteristics.LENS_FACING_BACK;
            } else if (AppConfig.retryCount == 1) {
                documentKind.lensFacing = CameraCharacteristics.LENS_FACING_FRONT;
            }
            Camera2Fragment currentScanning = documentKind;
            currentScanning.closeCamera();
            currentScanning.tryOpenCamera();
            // The capture screen matches the page: portraitFragment for page 1, captureFragment
            // for page 2.
            if (AppConfig.pageIndexA == 1) {
                showFragment(portraitFragment);
            } else if (AppConfig.pageIndexA == 2) {
                showFragment(captureFragment);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back behaviour; super is never called, so leaving needs an explicit
        // yes.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(StringIds.str_thongBao);
        builder.setMessage(StringIds.back_pressed_guide_msg);
        // Yes finishes without setResult, so the caller receives RESULT_CANCELED and no intent
        // data.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VnptPortraitActivity.this.finish();
            }
        };
        // No only cancels the dialog, and capture carries on.
        DialogInterface.OnClickListener negativeListener = new BackPressedNoListener();
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = builder.setPositiveButton(StringIds.back_pressed_guide_yes, positiveListener)
                .setNegativeButton(StringIds.back_pressed_guide_no, negativeListener);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        dialogBuilder.show();
    }


    /**
     * Each conditional extra mirrors setupViews: a result is added only when its check was not
     * pre-marked successful. For example, cropped false means compareSuccess was set true and
     * COMPARE_RESULT is omitted.
     */
    public static void finishWithResult(VnptPortraitActivity activity) {
        Intent result = new Intent();
        if (AppConfig.cropped) {
            result.putExtra("COMPARE_RESULT", activity.compareResult);
        }
        // Both liveness conditions write the same key; they depend on different pages, so at most
        // one applies.
        if (AppConfig.autoCapture && AppConfig.pageIndexA == 2) {
            result.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }
        if (AppConfig.cameraOpen && AppConfig.pageIndexA == 1) {
            result.putExtra("LIVENESS_RESULT", activity.livenessResult);
        }
        if (AppConfig.scanning) {
            result.putExtra("ENCODE_RESULT", activity.encodeResult);
        }
        if(AppConfig.verifyEnabled){
            result.putExtra("REGISTER_RESULT", activity.registerResult);
        }
        // Always present, as an empty string if no task set it.
        result.putExtra("MASKED_FACE_RESULT", activity.maskedFaceResult);
        // No connection takes priority over a timeout. For example, when connected with
        // networkTimedOut true, "timeout" is sent and the flag is reset; when offline,
        // "no_connected" is sent and the flag is kept.
        if (!AppUtils.isNetworkConnected(activity)) {
            result.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (activity.networkTimedOut) {
            result.putExtra("NETWORK_PROBLEM", "timeout");
            activity.networkTimedOut = false;
        }

        // The file path is sent instead of the bitmap, and only when the decoded preview is valid.
        if (!AppUtils.isBitmapInvalid(activity.portraitBitmap)) {
            String path = FileUtils.getPath(activity.getApplicationContext(), "portrait_preview");
            result.putExtra("PORTRAIT_IMAGE", path);
        }

        if (!AppUtils.isBlank(activity.portraitHash)) {
            result.putExtra("HASH_PORTRAIT", activity.portraitHash);
        }
        // The DOCUMENT_TYPE extra carries the value of AppConfig.maxRetries.
        result.putExtra("DOCUMENT_TYPE", AppConfig.maxRetries);
        activity.setResult(RESULT_OK, result);
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        // quitSafely lets messages already due finish. join then blocks until the thread ends, so
        // queued tasks finish before the activity is torn down.
        backgroundThread.quitSafely();
        try {
            // If the join is interrupted, the thread and handler references are kept and
            // destruction goes on.
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 20190 ties this handler to the requests made in setupViews and from the re-request
        // dialog.
        if (requestCode == 20190) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;
            // Only denied entries are collected. An empty grantResults, as when the request is
            // interrupted, leaves deniedCount at 0 and takes the granted path.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }
            if (deniedCount == 0) {
                if (videoGuideFragment != null && AppConfig.flashEnabled) {
                    // An existing player is released before playing again, so the voice guide
                    // restarts with a single player.
                    if (videoGuideFragment.voicePlayer != null) {
                        videoGuideFragment.releasePlayer();
                    }
                    videoGuideFragment.playVoiceGuide();
                }
            } else {
                // HashMap order is not fixed, but the break calls mean only the first denied
                // permission gets a dialog.
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();
                    // A rationale still allowed means the user can be asked again; otherwise the
                    // permission is treated as permanently denied.
                    if (ActivityLauncher.shouldShowRationale(this, permName)) {
                        DialogHelper.showConfirmDialog(
                                this,
                                getResources().getString(StringIds.title_request_permission),
                                getResources().getString(StringIds.request_permission),
                                new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Re-requests the full original array with the same code,
                                        // so the answer comes back through this method.
                                        ActivityLauncher.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                }
                        );
                        break;
                    } else {
                        DialogHelper.showConfirmDialog(
                                this,
                                getResources().getString(StringIds.title_request_permission),
                                getResources().getString(StringIds.request_permission_denied),
                                new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Opens this app's system details page so the user can
                                        // grant the permission by hand, then finishes with no
                                        // result.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                }
                        );
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
