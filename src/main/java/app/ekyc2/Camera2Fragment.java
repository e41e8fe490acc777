/*
 * Runs a Camera2 preview on a TextureView and turns a capture into two bitmaps: the full preview
 * frame and a horizontal band cropped from it. The bitmaps go to the navigator page picked by
 * BaseGuideFragment.lastState. Opening runs tryOpenCamera, then openCamera, then
 * setUpCameraOutputs, and then the device state callback, which builds the preview request and a
 * session over both the preview surface and the JPEG ImageReader. takePicture takes and crops a
 * snapshot, then either captures at once or steps the focus and exposure state machine in
 * captureCallback through the state field; captureStillPicture and unlockFocus then return to
 * preview. cameraOpenCloseLock orders opening against closing, and the two handler threads live
 * from onResume to onPause.
 */
package app.ekyc2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import app.verify.AppUtils;
import app.verify.ExitDialogTask;
import androidx.core.content.PermissionChecker;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.view.AutoFitTextureView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class Camera2Fragment extends BaseGuideFragment {
    /**
     * Only the first entry is read, by the permission check in onResume.
     */
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    public String cameraId;
    public AutoFitTextureView textureView;
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public Size previewSize;
    /**
     * Tag shared by PermissionDialog and ErrorDialog in the child fragment manager.
     */
    private static final String FRAGMENT_DIALOG = "dialog";
    /**
     * Display rotation index 0 to 3 mapped to degrees, added into JPEG_ORIENTATION by
     * captureStillPicture.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    public VnptPortraitActivity hostActivity;

    static {
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    /**
     * Each of the three callbacks releases cameraOpenCloseLock, which openCamera acquired before
     * calling CameraManager.openCamera, so a waiting closeCamera can proceed.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        public final void onOpened(CameraDevice cameraDevice) {
            Camera2Fragment.this.cameraOpenCloseLock.release();
            Camera2Fragment.this.cameraDevice = cameraDevice;
            try {
                SurfaceTexture surfaceTexture = Camera2Fragment.this.textureView.getSurfaceTexture();
                // Sizes the texture buffer to the previewSize chosen in setUpCameraOutputs,
                // matching the aspect ratio given to the view.
                surfaceTexture.setDefaultBufferSize(Camera2Fragment.this.previewSize.getWidth(), Camera2Fragment.this.previewSize.getHeight());
                Surface surface = new Surface(surfaceTexture);
                // Template 1 is the preview template. The builder is kept in previewRequestBuilder
                // and later changed by the focus, precapture and flash steps.
                Camera2Fragment.this.previewRequestBuilder = Camera2Fragment.this.cameraDevice.createCaptureRequest(1);
                Camera2Fragment.this.previewRequestBuilder.addTarget(surface);
                Camera2Fragment.this.previewRequestBuilder.set(CaptureRequest.JPEG_QUALITY, Camera2Fragment.JPEG_QUALITY);
                // The reader surface joins the session so captureStillPicture can target it
                // without reconfiguring. imageReader must be non-null here; openCamera runs
                // setUpCameraOutputs, which creates it, before opening.
                Camera2Fragment.this.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface, Camera2Fragment.this.imageReader.getSurface()}), new CaptureSessionStateCallback(Camera2Fragment.this), null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        // Clearing cameraDevice makes captureStillPicture and closeCamera skip the device.
        public final void onDisconnected(CameraDevice cameraDevice) {
            Camera2Fragment.this.cameraOpenCloseLock.release();
            cameraDevice.close();
            Camera2Fragment.this.cameraDevice = null;
        }

        // Unlike a disconnect, an error also finishes the host activity.
        public final void onError(CameraDevice cameraDevice, int i) {
            Camera2Fragment.this.cameraOpenCloseLock.release();
            cameraDevice.close();
            Camera2Fragment.this.cameraDevice = null;
            FragmentActivity activity = Camera2Fragment.this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };
    /**
     * Gets results from the single trigger requests and from repeating requests registered by
     * captureTextureBitmap and unlockFocus, all on backgroundHandler.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // Drives the focus / exposure state machine; in the idle state it sets up the host's guide UI once
        private void process(CaptureResult result) {
            // State 0 is preview, 1 waits for a focus lock, 2 waits for precapture to start, 3
            // waits for it to end, and 4 means the still capture was issued.
            int i = Camera2Fragment.this.state;
            if (i != 0) {
                if (i == 1) {
                    Integer afState = (Integer) result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState != null) {
                        // Only AF states 4 and 5 (locked, focused or not) move on; any other AF
                        // state waits for the next result. If AE is unreported or 2 (converged),
                        // the still capture follows at once; otherwise precapture metering runs
                        // first.
                        if (4 == afState.intValue() || 5 == afState.intValue()) {
                            Integer aeState = (Integer) result.get(CaptureResult.CONTROL_AE_STATE);
                            if (aeState != null && aeState.intValue() != 2) {
                                Camera2Fragment.this.runPrecaptureSequence();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    Camera2Fragment.this.state = 4;
                    // With no AF state reported this captures at once.
                    Camera2Fragment.this.captureStillPicture();
                } else if (i == 2) {
                    Integer aeState = (Integer) result.get(CaptureResult.CONTROL_AE_STATE);
                    // AE state 5 (precapture) or 4 (flash required), or no AE state, counts as
                    // precapture started, so state 3 waits for it to end.
                    if (aeState == null || aeState.intValue() == 5 || aeState.intValue() == 4) {
                        Camera2Fragment.this.state = 3;
                    } else {
                        return;
                    }
                } else if (i != 3) {
                    return;
                } else {
                    // If AE is still 5, the camera is closed and reopened on the UI thread instead
                    // of capturing. Any other value issues the still capture.
                    Integer aeState = (Integer) result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState != null && aeState.intValue() == 5) {
                        Camera2Fragment.this.getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                try {
                                    Camera2Fragment.this.closeCamera();
                                    Camera2Fragment.this.tryOpenCamera();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Camera2Fragment.this.state = 4;
                        Camera2Fragment.this.captureStillPicture();
                    }
                }
            } else if (BaseGuideFragment.lastState == -1) {
                VnptPortraitActivity vnptPortraitActivity = Camera2Fragment.this.hostActivity;
                if (vnptPortraitActivity != null && !vnptPortraitActivity.started) {
                    FragmentManager fragmentManager = vnptPortraitActivity.fragmentManager;
                    vnptPortraitActivity.fragmentTransaction = fragmentManager.beginTransaction();
                    // pageIndexA 1 builds an EkycPortraitFragment and 2 a PortraitCaptureFragment.
                    // The host keeps the reference and is wired as its callbacks. The fragment
                    // goes into uiContainer only when flashEnabled is false.
                    int pageIndex = AppConfig.pageIndexA;
                    if (pageIndex == 1) {
                        EkycPortraitFragment portraitFragment = new EkycPortraitFragment();
                        portraitFragment.setArguments(new Bundle());
                        vnptPortraitActivity.portraitFragment = portraitFragment;
                        portraitFragment.callback = vnptPortraitActivity;
                        portraitFragment.hostCallback = vnptPortraitActivity;
                        if (!AppConfig.flashEnabled) {
                            vnptPortraitActivity.fragmentTransaction.add(ViewId.uiContainer, portraitFragment, null);
                        }
                    } else if (pageIndex == 2) {
                        PortraitCaptureFragment captureFragment = new PortraitCaptureFragment();
                        captureFragment.setArguments(new Bundle());
                        vnptPortraitActivity.captureFragment = captureFragment;
                        captureFragment.resultListener = vnptPortraitActivity;
                        captureFragment.callback = vnptPortraitActivity;
                        if (!AppConfig.flashEnabled) {
                            vnptPortraitActivity.fragmentTransaction.add(ViewId.uiContainer, captureFragment, null);
                        }
                    }
                    // With rotationSteps 2 the crop region is computed through the host's
                    // documentKind.
                    int rotationSteps = AppConfig.rotationSteps;
                    if (rotationSteps == 2) {
                        vnptPortraitActivity.documentKind.computeCropRegion(true);
                    } else if (rotationSteps == 1) {
                        throw null;
                    }
                    // started is set before commit so later results skip this block.
                    vnptPortraitActivity.started = true;
                    vnptPortraitActivity.fragmentTransaction.commit();
                }
            }
        }

        // Each completed result, from preview or a single request, goes through process.
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
            process(totalCaptureResult);
        }
    };
    /**
     * Shared builder changed by takePicture, runPrecaptureSequence, unlockFocus and openCamera.
     * Each change stays in the builder for every later build.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    /**
     * Repeating preview request that captureTextureBitmap and unlockFocus resume.
     */
    public CaptureRequest previewRequest;
    /**
     * takePicture starts the focus path only in state 0, and unlockFocus puts it back to 0.
     */
    public int state = 0;
    /**
     * A Byte, because CaptureRequest.JPEG_QUALITY takes a Byte; 100 is the top of its range.
     */
    public static final Byte JPEG_QUALITY = 100;

    /**
     * Orders sizes by pixel area, with the products taken as long so they cannot overflow int. For
     * example, 4000x3000 (12000000) ranks above 4032x2268 (9144576), so Collections.max picks
     * 4000x3000.
     */
    public static final class SizeComparator implements Comparator<Size> {
        public final int compare(Size size, Size size2) {
            return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
    }

    /**
     * One permit. openCamera holds it from acquisition until a device callback releases it, so the
     * blocking acquire in closeCamera waits for a pending open to settle.
     */
    public Semaphore cameraOpenCloseLock = new Semaphore(1);
    public boolean flashSupported;
    /**
     * Compared with each camera's LENS_FACING in setUpCameraOutputs. It also selects the JPEG
     * pixel budget, the preview-size rule and whether takePicture skips the focus wait.
     */
    public int lensFacing = 0;
    /**
     * False when the camera lists no AF modes or only mode 0; takePicture then captures without
     * the focus sequence.
     */
    public boolean autoFocusSupported = false;
    /**
     * JPEG reader holding up to two images. setUpCameraOutputs recreates it and closeCamera closes
     * it.
     */
    public ImageReader imageReader;
    public final ImageAvailableListener imageAvailableListener = new ImageAvailableListener();
    /**
     * Snapshot from the last takePicture and the band cropped from it. On completion,
     * captureStillPicture delivers copies of both.
     */
    public Bitmap fullBitmap;
    public Bitmap croppedBitmap;
    public HandlerThread backgroundThread;
    /**
     * Carries device callbacks, capture results and reader events; it exists only between onResume
     * and onPause.
     */
    public Handler backgroundHandler;
    public HandlerThread captureThread;
    /**
     * Separate thread for delivering captured bitmaps, so copying and page updates run off the
     * camera callback thread.
     */
    public Handler captureHandler;
    /**
     * Degrees read from SENSOR_ORIENTATION, used in the JPEG orientation sum.
     */
    public int sensorOrientation;
    /**
     * Opens the camera once the TextureView surface exists and re-applies the transform when its
     * size changes.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
            Camera2Fragment.this.openCamera(i, i2);
        }

        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
            Camera2Fragment.this.configureTransform(i, i2);
        }

        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the surface itself.
            return true;
        }

        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * z picks the crop band in computeCropRegion. Bitmaps are refreshed on every call, but the
     * focus or capture path starts only in state 0, so a call during a capture starts nothing new.
     */
    public void takePicture(boolean z) {
        if (!AppUtils.isBitmapInvalid(this.fullBitmap)) {
            this.fullBitmap.recycle();
        }
        if (!AppUtils.isBitmapInvalid(this.croppedBitmap)) {
            this.croppedBitmap.recycle();
        }
        // captureTextureBitmap stops the repeating preview briefly to grab the frame, and returns
        // null when there is no session.
        Bitmap captureTextureBitmap = captureTextureBitmap();
        if (captureTextureBitmap == null || captureTextureBitmap.isRecycled()) {
            showToast(getString(StringIds.cannot_capture_image));
            return;
        }
        if (!AppUtils.isBitmapInvalid(this.fullBitmap)) {
            this.fullBitmap.recycle();
        }
        if (!AppUtils.isBitmapInvalid(this.croppedBitmap)) {
            this.croppedBitmap.recycle();
        }
        // computeCropRegion takes its own second snapshot for the dimensions and fills
        // BaseSdkActivity.intBuffer with {width, height, top, bottom}.
        computeCropRegion(z);
        int[] cropBounds = BaseSdkActivity.intBuffer;
        // The band keeps the full width and rows top to bottom; createBitmap throws if bottom is
        // not greater than top.
        this.croppedBitmap = Bitmap.createBitmap(captureTextureBitmap, 0, cropBounds[2], cropBounds[0], cropBounds[3] - cropBounds[2]);
        this.fullBitmap = captureTextureBitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (this.state == 0) {
            if (this.autoFocusSupported) {
                try {
                    // AF trigger 1 starts a focus scan. The value stays in previewRequestBuilder
                    // until unlockFocus sets it to 2.
                    this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                    // With lensFacing 1 the trigger is set, but the still capture is taken without
                    // waiting for focus results.
                    if (this.lensFacing == 1) {
                        this.state = 4;
                        captureStillPicture();
                        return;
                    }
                    this.state = 1;
                    CameraCaptureSession cameraCaptureSession = this.captureSession;
                    if (cameraCaptureSession != null) {
                        // This single trigger request reports through captureCallback, where
                        // process moves on from state 1.
                        cameraCaptureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Without autofocus the still capture goes out directly and state stays 0.
                captureStillPicture();
            }
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout must hold an AutoFitTextureView under ViewId.texture, or the cast fails.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_ekyc_camera, viewGroup, false);
        this.textureView = (AutoFitTextureView) inflate.findViewById(ViewId.texture);
        return inflate;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Both handler threads start before any open, since setUpCameraOutputs and openCamera hand
     * backgroundHandler to the camera APIs. Without the camera permission nothing is opened here.
     */
    public void onResume() {
        super.onResume();
        this.backgroundThread = new HandlerThread("CameraBackground");
        this.backgroundThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        this.captureThread = new HandlerThread("CaptureBackground");
        this.captureThread.start();
        this.captureHandler = new Handler(this.captureThread.getLooper());
        if (PermissionChecker.checkSelfPermission(getActivity(), this.cameraPermissions[0]) == 0) {
            tryOpenCamera();
        }
    }

    public void onPause() {
        // Closing first releases the session and device while their handler threads still run.
        closeCamera();
        this.backgroundThread.quitSafely();
        try {
            // join waits for queued work to drain; the fields are cleared only if it returns
            // normally.
            this.backgroundThread.join();
            this.backgroundThread = null;
            this.backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.captureThread.quitSafely();
        try {
            this.captureThread.join();
            this.captureThread = null;
            this.captureHandler = null;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        super.onPause();
    }

    // Largest JPEG output size whose pixel count stays within the budget for the current lens
    public Size chooseOutputSize(StreamConfigurationMap streamConfigurationMap) {
        List asList = Arrays.asList(streamConfigurationMap.getOutputSizes(256));
        Size best = null;
        // Budget of 1843200 pixels when lensFacing is 0, else 921600. For example, from 1920x1080
        // (2073600), 1280x960 (1228800) and 640x480 (307200) with the larger budget, 1280x960 is
        // returned. If nothing fits, the result is null and setUpCameraOutputs falls back to the
        // largest size.
        long maxPixels = this.lensFacing == 0 ? 1843200 : 921600;
        Iterator it = asList.iterator();
        long bestPixels = 0;
        while (it.hasNext()) {
            Size candidate = (Size) it.next();
            long pixels = candidate.getWidth() * candidate.getHeight();
            if (pixels <= maxPixels && pixels > bestPixels) {
                best = new Size(candidate.getWidth(), candidate.getHeight());
                bestPixels = pixels;
            }
        }
        return best;
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Request code 1 is the one openCamera and RequestPermissionListener use. A denial, or an
        // empty result, shows ErrorDialog, whose button finishes the activity. A grant returns
        // without further action.
        if (i == 1) {
            if (!(iArr.length == 1 && iArr[0] == 0)) {
                String message = getString(StringIds.request_permission);
                ErrorDialog errorDialog = new ErrorDialog();
                Bundle bundle = new Bundle();
                bundle.putString("message", message);
                errorDialog.setArguments(bundle);
                errorDialog.show(getChildFragmentManager(), FRAGMENT_DIALOG);
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    /**
     * Precapture trigger 1 starts exposure metering, and state 2 makes process wait for it to
     * begin.
     */
    private void runPrecaptureSequence() {
        try {
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1);
            this.state = 2;
            CameraCaptureSession cameraCaptureSession = this.captureSession;
            if (cameraCaptureSession != null) {
                cameraCaptureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fits the preview buffer into the i by i2 view for the current display rotation; rotation 0
     * keeps the identity matrix.
     */
    public void configureTransform(int i, int i2) {
        Activity activity = getActivity();
        if (this.textureView != null && this.previewSize != null && activity != null) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            RectF rectF = new RectF(0.0f, 0.0f, (float) i, (float) i2);
            // The buffer rectangle uses the preview size with width and height swapped.
            RectF rectF2 = new RectF(0.0f, 0.0f, (float) this.previewSize.getHeight(), (float) this.previewSize.getWidth());
            float centerX = rectF.centerX();
            float centerY = rectF.centerY();
            if (1 == rotation || 3 == rotation) {
                rectF2.offset(centerX - rectF2.centerX(), centerY - rectF2.centerY());
                matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL);
                // Example: a 1920x1080 view with a 1280x720 preview gives max(1080/720, 1920/1280)
                // = 1.5. Rotation 1 then turns by -90 degrees and rotation 3 by +90.
                float max = Math.max(((float) i2) / ((float) this.previewSize.getHeight()), ((float) i) / ((float) this.previewSize.getWidth()));
                matrix.postScale(max, max, centerX, centerY);
                matrix.postRotate((float) ((rotation - 2) * 90), centerX, centerY);
            } else if (2 == rotation) {
                // Rotation 2 needs only a 180 degree turn about the centre.
                matrix.postRotate(180.0f, centerX, centerY);
            }
            this.textureView.setTransform(matrix);
        }
    }

    public void captureStillPicture() {
        try {
            Activity activity = getActivity();
            if (activity != null && this.cameraDevice != null) {
                // Template 2 is the still-capture template. The request targets only the
                // ImageReader, so the preview surface gets no frame from it.
                CaptureRequest.Builder createCaptureRequest = this.cameraDevice.createCaptureRequest(2);
                createCaptureRequest.addTarget(this.imageReader.getSurface());
                // AF mode 4 is continuous picture; with flash, AE mode 2 is auto flash.
                createCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, 4);
                if (this.flashSupported) {
                    createCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, 2);
                }
                // Example: sensor 90 at rotation 0 gives (90 + 90 + 270) % 360 = 90; at rotation 1
                // it gives (90 + 0 + 270) % 360 = 0.
                createCaptureRequest.set(CaptureRequest.JPEG_ORIENTATION, Integer.valueOf((this.sensorOrientation + ORIENTATIONS.get(activity.getWindowManager().getDefaultDisplay().getRotation()) + 270) % 360));
                CameraCaptureSession.CaptureCallback stillCaptureCallback = new CameraCaptureSession.CaptureCallback() {
                    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
                        // Delivery runs on captureHandler while unlockFocus restarts the preview
                        // on the callback thread. The images delivered are the snapshots from
                        // takePicture, not the JPEG written to the reader.
                        Camera2Fragment.this.captureHandler.post(new Runnable() {
                            public final void run() {
                                Camera2Fragment camera2Fragment = Camera2Fragment.this;
                                // Copies give the pages bitmaps independent of fullBitmap and
                                // croppedBitmap, which the next takePicture recycles.
                                Bitmap fullCopy = camera2Fragment.fullBitmap.copy(Bitmap.Config.ARGB_8888, false);
                                Bitmap croppedCopy = camera2Fragment.croppedBitmap.copy(Bitmap.Config.ARGB_8888, false);
                                if (Camera2Fragment.this.getNavigator() != null) {
                                    // lastState picks the target: 0 the front card page, 2 the
                                    // rear page, 4 the portrait page picked by pageIndexA. Other
                                    // values deliver nothing.
                                    int i = BaseGuideFragment.lastState;
                                    if (i == 0) {
                                        Camera2Fragment.this.getNavigator().frontCapturePage.setCardImages(fullCopy, croppedCopy);
                                        Camera2Fragment.this.textureView.getWidth();
                                        Camera2Fragment.this.textureView.getHeight();
                                    } else if (i == 2) {
                                        Camera2Fragment.this.getNavigator().rearCapturePage.setCapturedBitmaps(fullCopy, croppedCopy);
                                    } else if (i == 4) {
                                        int pageIndex = AppConfig.pageIndexA;
                                        if (pageIndex == 1) {
                                            Camera2Fragment.this.getNavigator().sessionState.showCapturedPortrait(croppedCopy);
                                            EkycPortraitFragment portraitFragment = Camera2Fragment.this.getNavigator().sessionState;
                                            if (AppUtils.isBitmapInvalid(fullCopy)) {
                                                return;
                                            }
                                            // The page keeps its own copy of the full image, so
                                            // fullCopy can be recycled below; an invalid fullCopy
                                            // returns before that.
                                            portraitFragment.portraitBitmap = fullCopy.copy(Bitmap.Config.ARGB_8888, false);
                                        } else if (pageIndex == 2) {
                                            Camera2Fragment.this.getNavigator().portraitCapturePage.setCapturedBitmap(croppedCopy);
                                            PortraitCaptureFragment captureFragment = Camera2Fragment.this.getNavigator().portraitCapturePage;
                                            if (AppUtils.isBitmapInvalid(fullCopy)) {
                                                return;
                                            }
                                            captureFragment.portraitBitmap = fullCopy.copy(Bitmap.Config.ARGB_8888, false);
                                        } else {
                                            return;
                                        }
                                        fullCopy.recycle();
                                    }
                                }
                            }
                        });
                        Camera2Fragment.this.unlockFocus();
                    }
                };
                CameraCaptureSession cameraCaptureSession = this.captureSession;
                if (cameraCaptureSession != null) {
                    // Stopping the repeating preview lets the still request run alone; unlockFocus
                    // restarts it after completion.
                    cameraCaptureSession.stopRepeating();
                    // With a null handler, the callback runs on the looper of the calling thread.
                    this.captureSession.capture(createCaptureRequest.build(), stillCaptureCallback, (Handler) null);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void unlockFocus() {
        try {
            // AF trigger 2 cancels the focus scan. This one-shot request carries the cancel; after
            // it, state returns to 0 and the repeating preview resumes with previewRequest.
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
            CaptureRequest.Builder builder = this.previewRequestBuilder;
            if (this.flashSupported) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, 2);
            }
            CameraCaptureSession cameraCaptureSession = this.captureSession;
            if (cameraCaptureSession != null) {
                cameraCaptureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
            }
            this.state = 0;
            CameraCaptureSession cameraCaptureSession2 = this.captureSession;
            if (cameraCaptureSession2 != null) {
                cameraCaptureSession2.setRepeatingRequest(this.previewRequest, this.captureCallback, this.backgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * z true takes rows 0 to 0.7 of the screen height, false takes 0.19 to 0.58. Both are shifted
     * by half the screen-to-snapshot height difference and clamped to the snapshot. For example,
     * with z false, screen 2000 and snapshot 1600: top = 380 - 200 = 180 and bottom = 1160 - 200 =
     * 960.
     */
    public void computeCropRegion(boolean z) {
        // The snapshot is used only for its size; a null snapshot, when there is no session,
        // throws at getWidth.
        Bitmap captureTextureBitmap = captureTextureBitmap();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int width = captureTextureBitmap.getWidth();
        int height = captureTextureBitmap.getHeight();
        float f = (z ? 0.0f : 0.19f) * ((float) screenHeight);
        // Integer division, so an odd height difference is rounded toward zero before the shift.
        int top = (int) (f - ((float) ((screenHeight - height) / 2)));
        if (top < 0) {
            top = 0;
        }
        float f2 = (z ? 0.7f : 0.58f) * ((float) screenHeight);
        int bottom = (int) (f2 - ((float) ((screenHeight - height) / 2)));
        if (bottom > height) {
            bottom = height;
        }
        int[] cropBounds = BaseSdkActivity.intBuffer;
        cropBounds[0] = width;
        cropBounds[1] = height;
        cropBounds[2] = top;
        cropBounds[3] = bottom;
        // Only for z false, the top and bottom margins are stored as fractions rounded up to
        // hundredths. In the example, 180/1600 = 0.1125 becomes 0.12, and 1 - 960/1600 gives 0.4.
        if (!z) {
            String str = AppConfig.tag;
            double d = (double) height;
            double[] cropRatios = BaseSdkActivity.doubleBuffer;
            cropRatios[0] = Math.ceil((((double) top) / d) * 100.0d) / 100.0d;
            cropRatios[1] = Math.ceil((1.0d - (((double) bottom) / d)) * 100.0d) / 100.0d;
        }
    }

    /**
     * i and i2 are the view size passed to configureTransform. Without permission, this shows the
     * rationale dialog or requests with code 1, and returns without opening.
     */
    public void openCamera(int i, int i2) {
        if (PermissionChecker.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0) {
            if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                new PermissionDialog().show(getChildFragmentManager(), FRAGMENT_DIALOG);
            } else {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            }
            return;
        }
        // setUpCameraOutputs picks the camera, reader and previewSize; configureTransform needs
        // previewSize.
        setUpCameraOutputs();
        configureTransform(i, i2);
        CameraManager cameraManager = (CameraManager) getActivity().getSystemService("camera");
        try {
            // Waits up to 2500 ms; a timeout throws. Once acquired, the permit stays held past
            // this method until a device callback or an early return releases it.
            if (this.cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                if (cameraManager != null) {
                    if (this.cameraId == null) {
                        setUpCameraOutputs();
                        // Second attempt to find a camera. If it still fails, the lock is released
                        // and an exit dialog with notice_camera_broken is posted to the UI thread.
                        if (this.cameraId == null && getActivity() != null) {
                            this.cameraOpenCloseLock.release();
                            FragmentActivity activity = getActivity();
                            activity.runOnUiThread(new ExitDialogTask(activity, getResources().getString(StringIds.notice_camera_broken)));
                            return;
                        }
                    }
                    // Opening is asynchronous; stateCallback finishes setup on backgroundHandler.
                    cameraManager.openCamera(this.cameraId, this.stateCallback, this.backgroundHandler);
                    // After a 200 ms pause, the flash-off change below is applied only if a
                    // builder and a session already exist; otherwise it is skipped.
                    Thread.sleep(200);
                    try {
                        if (this.previewRequestBuilder != null) {
                            // Keep the flash off for the preview
                            this.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, 0);
                            CameraCaptureSession cameraCaptureSession = this.captureSession;
                            if (cameraCaptureSession != null) {
                                cameraCaptureSession.setRepeatingRequest(this.previewRequestBuilder.build(), null, null);
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    return;
                }
                return;
            }
            throw new RuntimeException("Time out waiting to lock camera opening.");
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // A failed open releases the permit here so closeCamera is not blocked.
            this.cameraOpenCloseLock.release();
        } catch (InterruptedException e2) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e2);
        }
    }

    /**
     * Rationale dialog. The positive button requests the permission through the parent fragment;
     * the negative one finishes that fragment's activity.
     */
    public static class PermissionDialog extends DialogFragment {
        public final Dialog onCreateDialog(Bundle bundle) {
            Fragment parentFragment = getParentFragment();
            return new AlertDialog.Builder(getActivity()).setMessage(StringIds.request_permission).setPositiveButton(17039370, new RequestPermissionListener(parentFragment)).setNegativeButton(17039360, new CancelClickListener(parentFragment)).create();
        }
    }

    /**
     * The blocking acquire waits until any pending open has released the lock. Closing runs
     * session, then device, then reader, and the lock is released in finally.
     */
    public void closeCamera() {
        try {
            this.cameraOpenCloseLock.acquire();
            if (this.captureSession != null) {
                this.captureSession.close();
                this.captureSession = null;
            }
            if (this.cameraDevice != null) {
                this.cameraDevice.close();
                this.cameraDevice = null;
            }
            if (this.imageReader != null) {
                this.imageReader.close();
                this.imageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            this.cameraOpenCloseLock.release();
        }
    }

    /**
     * Returns null when there is no session or view. The preview is stopped around getBitmap and
     * restarted with previewRequest; if restarting throws, the exception is caught and the bitmap
     * already taken is still returned.
     */
    public Bitmap captureTextureBitmap() {
        Bitmap bitmap = null;
        try {
            if (this.captureSession != null) {
                if (this.textureView != null) {
                    this.captureSession.stopRepeating();
                    bitmap = this.textureView != null ? this.textureView.getBitmap() : null;
                    if (this.captureSession != null) {
                        this.captureSession.setRepeatingRequest(this.previewRequest, this.captureCallback, this.backgroundHandler);
                    }
                    return bitmap;
                }
            }
            return bitmap;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e2) {
            e2.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Shows the "message" argument; OK finishes the activity taken at dialog creation.
     */
    public static class ErrorDialog extends DialogFragment {
        public final Dialog onCreateDialog(Bundle bundle) {
            FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity).setMessage(getArguments().getString("message")).setPositiveButton(17039370, new FinishClickListener(activity)).create();
        }
    }

    /**
     * Opens at once if the surface already exists; otherwise surfaceTextureListener calls
     * openCamera with the view size later.
     */
    public void tryOpenCamera() {
        if (this.textureView.isAvailable()) {
            openCamera(this.textureView.getWidth(), this.textureView.getHeight());
            return;
        }
        this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
    }

    /**
     * Takes the first camera whose LENS_FACING is unreported or differs from lensFacing and that
     * has a stream map. From it, this sets autoFocusSupported, imageReader, previewSize,
     * sensorOrientation, flashSupported and, last, cameraId. If none qualifies, cameraId keeps its
     * earlier value.
     */
    public void setUpCameraOutputs() {
        Size size;
        Activity activity = getActivity();
        CameraManager cameraManager = (CameraManager) activity.getSystemService("camera");
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = (Integer) cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                if (!(facing != null && facing.intValue() == this.lensFacing)) {
                    int[] afModes = (int[]) cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    boolean z = false;
                    // A missing AF mode array throws NullPointerException, which the catch below
                    // handles.
                    this.autoFocusSupported = afModes.length != 0 && (afModes.length != 1 || afModes[0] != 0);
                    StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (streamConfigurationMap != null) {
                        int i = this.lensFacing;
                        if (i == 0) {
                            // The pixel-budget choice applies only when lensFacing is 0.
                            // Otherwise, or when nothing fits, the largest JPEG size is used.
                            size = chooseOutputSize(streamConfigurationMap);
                        } else {
                            size = null;
                        }
                        if (size == null) {
                            size = (Size) Collections.max(Arrays.asList(streamConfigurationMap.getOutputSizes(256)), new SizeComparator());
                        }
                        // openCamera can run this twice, so any earlier reader is closed before it
                        // is replaced.
                        if (this.imageReader != null) {
                            this.imageReader.close();
                        }
                        this.imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), 256, 2);
                        this.imageReader.setOnImageAvailableListener(this.imageAvailableListener, this.backgroundHandler);
                        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                        Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
                        if (outputSizes != null && outputSizes.length > 0) {
                            getNavigator();
                            int length = outputSizes.length;
                            int index = 0;
                            // Preview size: 640x480 for a small sensor on lens 1, else the first 16:9 size up to 1280x720
                            while (true) {
                                if (index >= length) {
                                    break;
                                }
                                Size option = outputSizes[index];
                                // The 640x480 shortcut depends on the first listed size, not the
                                // current option. With lensFacing 0, for example, 1920x1080 is
                                // skipped for size and 1280x720 is taken, since 1280f/720f equals
                                // 1.7777778f.
                                if (outputSizes[0].getWidth() > 800 || this.lensFacing != 1) {
                                    int width = option.getWidth();
                                    int height = option.getHeight();
                                    if (width > 1280 || height > 720 || ((float) width) / ((float) height) != 1.7777778f) {
                                        index++;
                                    } else {
                                        this.previewSize = new Size(width, height);
                                        break;
                                    }
                                } else {
                                    this.previewSize = new Size(640, 480);
                                    break;
                                }
                            }
                        }
                        Size current = this.previewSize;
                        // No choice, or one under 640 wide or 480 high, falls back to 640x480.
                        if (current == null || current.getWidth() < 640 || this.previewSize.getHeight() < 480) {
                            this.previewSize = new Size(640, 480);
                        }
                        getNavigator();
                        // A missing SENSOR_ORIENTATION fails to unbox with NullPointerException,
                        // shown as the camera_error dialog.
                        this.sensorOrientation = ((Integer) cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)).intValue();
                        // Orientation 2 is landscape, where the view takes the preview's own
                        // aspect ratio; otherwise width and height are swapped.
                        if (getResources().getConfiguration().orientation == 2) {
                            this.textureView.setAspectRatio(this.previewSize.getWidth(), this.previewSize.getHeight());
                        } else {
                            this.textureView.setAspectRatio(this.previewSize.getHeight(), this.previewSize.getWidth());
                        }
                        Boolean flashAvailable = (Boolean) cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        if (flashAvailable != null) {
                            z = flashAvailable.booleanValue();
                        }
                        this.flashSupported = z;
                        // cameraId is assigned after every other output for this camera.
                        this.cameraId = id;
                        return;
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException unused) {
            String message = getString(StringIds.camera_error);
            ErrorDialog errorDialog = new ErrorDialog();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            errorDialog.setArguments(bundle);
            errorDialog.show(getChildFragmentManager(), FRAGMENT_DIALOG);
        }
    }
}
