// Stands in for the camera view library's (not served here) holder of the open camera: the camera,
// whether it is previewing, and the one-shot callback that hands one preview frame on.
package cameraview;

import android.hardware.Camera;

public final class CameraManager {
    public Camera camera;
    public boolean previewing;
    public final OneShotCallback oneShotCallback = new OneShotCallback();

    public static final class OneShotCallback implements Camera.PreviewCallback {
        public PreviewFrameCallback frameCallback;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (frameCallback != null) {
                frameCallback.onPreviewFrame(data);
            }
        }
    }
}
