/*
 * Handles a camera2 capture session for a Camera2Fragment as it is configured, fails or closes,
 * writing into that fragment's shared fields. When configured, it stores the session and sets
 * continuous autofocus, the JPEG quality and, if flashSupported, auto-flash on
 * previewRequestBuilder. It then builds previewRequest and starts a repeating request that reports
 * to captureCallback on backgroundHandler. onClosed clears captureSession only when the closed
 * session is the one stored.
 */
package app.ekyc2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureSessionStateCallback extends CameraCaptureSession.StateCallback {
    public final Camera2Fragment fragment;

    public CaptureSessionStateCallback(Camera2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // The camera is already closed
        if (fragment.cameraDevice == null) {
            return;
        }

        // When the session is ready, we start displaying the preview.
        fragment.captureSession = cameraCaptureSession;
        try {
            // Auto focus should be continuous for camera preview.
            fragment.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            // Set quality image
            fragment.previewRequestBuilder.set(CaptureRequest.JPEG_QUALITY, Camera2Fragment.JPEG_QUALITY);

            // Flash is automatically enabled when supported.
            if (fragment.flashSupported) {
                fragment.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            }

            // Finally, we start displaying the camera preview.
            fragment.previewRequest = fragment.previewRequestBuilder.build();

            if (fragment.captureSession != null) {
                // The repeating request is built again from the same builder, so it carries the
                // same settings as previewRequest.
                fragment.captureSession.setRepeatingRequest(fragment.previewRequestBuilder.build(),
                        fragment.captureCallback, fragment.backgroundHandler);
            }
        } catch (CameraAccessException e) {
            // Errors are only logged; captureSession stays stored with no repeating preview
            // running.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        fragment.showToast("Failed");
    }

    @Override
    public final void onClosed(CameraCaptureSession session) {
        // The equals check keeps a newer stored session when an older one reports its close late.
        if (fragment.captureSession != null && fragment.captureSession.equals(session)) {
            fragment.captureSession = null;
        }
    }
}
