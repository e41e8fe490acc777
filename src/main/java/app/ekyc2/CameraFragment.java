/*
 * Shows a live preview on a TextureView through the legacy Camera API, using the back camera
 * unless cameraFacing is changed. onResume opens the camera at once if the texture exists, or else
 * waits for surfaceListener. onPause and configuration changes release it. openCamera first checks
 * the CAMERA permission and, if it is missing, either shows PermissionRationaleDialog or requests
 * it with request code 1, which onRequestPermissionsResult handles. The camera field is the shared
 * state: openCamera builds a camera only while the field is null, and releaseCamera sets it back
 * to null, so a release must come before a reopen.
 */
package app.ekyc2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import androidx.core.content.PermissionChecker;

public class CameraFragment extends BaseGuideFragment {
    /**
     * Non-null only between a completed openCamera and the next releaseCamera; openCamera skips
     * all setup while it is set.
     */
    public Camera camera;

    public TextureView previewView;
    /**
     * Compared with Camera.CameraInfo.facing to choose which camera id to open.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_ekyc_camera, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // previewView is read from onResume onward, so onResume relies on this having run first.
        previewView = view.findViewById(ViewId.texture);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the texture is not ready yet, opening is deferred to onSurfaceTextureAvailable.
        if (previewView.isAvailable()) {
            openCamera();
        } else {
            previewView.setSurfaceTextureListener(surfaceListener);
        }
    }

    @Override
    public final void onPause() {
        // Releasing before super.onPause frees the device and clears the preview callback, so the
        // next onResume can open it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Registered in onResume only when the texture is not yet available; availability then
     * triggers openCamera.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Maps each corner to itself, since setDisplayOrientation already rotates the preview.
            // For a 1080x1920 view, the top-right corner (1080,0) stays at (1080,0).
            Matrix txform = new Matrix();

            int viewWidth = previewView.getWidth();
            int viewHeight = previewView.getHeight();

            float[] source = {
                    0, 0,
                    viewWidth, 0,
                    0, viewHeight,
                    viewWidth, viewHeight
            };

            float[] destination = {
                    0, 0,
                    viewWidth, 0,
                    0, viewHeight,
                    viewWidth, viewHeight
            };


            txform.setPolyToPoly(source, 0, destination, 0, 4);
            previewView.setTransform(txform);

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public final void openCamera() {
        // Without CAMERA permission the method returns without opening. onRequestPermissionsResult
        // does not open the camera on a grant, so opening happens on a later onResume or surface
        // callback.
        if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // Shown as a child fragment, so the dialog's listeners reach this fragment through
                // getParentFragment.
                new PermissionRationaleDialog().show(getChildFragmentManager(), "dialog");
            } else {
                // Request code 1 is the code that onRequestPermissionsResult checks and that
                // RequestPermissionOnClickListener also uses.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }

        if (camera == null) {
            // desired camera facing
            int mDesiredCameraFacing = cameraFacing;
            int numberOfCameras = Camera.getNumberOfCameras();
            // -1 means no camera has the wanted facing. For example, a device with only a front
            // camera and cameraFacing set to back finds no match, and a message dialog is shown
            // instead.
            int defaultCameraId = -1;
            for (int camId = 0; camId < numberOfCameras; ++camId) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(camId, info);
                if (info.facing == mDesiredCameraFacing) {
                    defaultCameraId = camId;
                    break;
                }
            }
            if (defaultCameraId == -1) {
                showMessageDialog(getResources().getString(StringIds.notice_camera_broken));
                return;
            }

            //Opening camera instance
            mDesiredCameraFacing = cameraFacing;
            // The first matching id wins: with back cameras at ids 0 and 2, id 0 is opened.
            int cameraId = -1;
            int numberCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberCameras; ++i) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == mDesiredCameraFacing) {
                    cameraId = i;
                    break;
                }
            }

            camera = Camera.open(cameraId);
            // Rotates the preview output 90 degrees; the transform in onSurfaceTextureSizeChanged
            // then only keeps the corners in place.
            camera.setDisplayOrientation(90);

            Camera.Parameters parameters = camera.getParameters();

            // Continuous-picture focus is set only when the camera lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            int minWidth = previewView.getWidth();
            int minHeight = previewView.getHeight();

            // largest preview size that fits the view area
            int maxArea = minWidth * minHeight;
            int bestArea = 0;
            Camera.Size bestSize = null;
            List<Camera.Size> supportedList = parameters.getSupportedPreviewSizes();
            for (int i = 0; i < supportedList.size(); i++) {
                int area = supportedList.get(i).width * supportedList.get(i).height;
                // Strict greater-than keeps the first of several equal-area sizes, in list order.
                if (area <= maxArea && area > bestArea) {
                    bestSize = supportedList.get(i);
                    bestArea = area;
                }
            }
            parameters.setPreviewSize(bestSize.width, bestSize.height);

            // largest picture size up to 1920x1080 pixels
            supportedList = parameters.getSupportedPictureSizes();
            bestSize = null;
            bestArea = 0;
            // The cap is 2,073,600 pixels. For example, 4000x3000 (12,000,000) is skipped, and
            // 1920x1080 wins over 1280x960 (1,228,800).
            int maxPixel = 1920 * 1080;
            for (int i = 0; i < supportedList.size(); i++) {
                int area = supportedList.get(i).width * supportedList.get(i).height;
                if (area <= maxPixel && area > bestArea) {
                    bestSize = supportedList.get(i);
                    bestArea = area;
                }
            }
            parameters.setPictureSize(bestSize.width, bestSize.height);

            // The chosen focus mode and sizes take effect only once written back here, before the
            // preview starts.
            camera.setParameters(parameters);
            // If the texture does not exist yet, no preview is started here. Errors from
            // stopPreview are ignored so that attaching the texture still proceeds.
            if (previewView.getSurfaceTexture() != null) {
                try {
                    camera.stopPreview();
                } catch (Exception e) {
                }
                try {
                    camera.setPreviewTexture(previewView.getSurfaceTexture());
                    camera.startPreview();
                } catch (Exception e) {
                    // Errors while attaching the texture or starting the preview are swallowed;
                    // the camera stays open, possibly with no preview.
                    e.getMessage();
                }
            }
            // The empty callback receives each preview frame; releaseCamera detaches it before
            // releasing the camera.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {

                }
            });


        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            // Stop the preview, detach the callback, release, then set to null so openCamera will
            // create a fresh instance.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reopening picks the camera, focus mode and sizes again from the current view dimensions.
        releaseCamera();
        openCamera();
    }

    /**
     * Shows OK/Cancel confirmation dialog about camera permission.
     */
    public static class PermissionRationaleDialog extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // parent is the CameraFragment hosting the dialog: OK requests the permission through
            // it, and Cancel finishes its activity.
            final Fragment parent = getParentFragment();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(StringIds.request_permission)
                    .setPositiveButton(android.R.string.ok, new RequestPermissionOnClickListener(parent))
                    .setNegativeButton(android.R.string.cancel, new FinishActivityOnClickListener(parent))
                    .create();
        }

    }

    /**
     * Shows OK button that finishes the owner activity when clicked.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, new CloseActivityOnClickListener(activity))
                    .create();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Any result other than a single granted entry, including an empty array from a
            // cancelled request, shows the error dialog, whose OK button closes the activity.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String error_string = getString(StringIds.request_permission);
                ErrorDialogFragment fragment_error_dialog = new ErrorDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("message", error_string);
                fragment_error_dialog.setArguments(bundle);
                fragment_error_dialog.show(getChildFragmentManager(), "dialog");
            }
        } else {
            // Other request codes fall through to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
