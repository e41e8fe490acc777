// Stands in for the camera view library's (not served here) callback for one preview frame.
package cameraview;

public interface PreviewFrameCallback {
    void onPreviewFrame(byte[] data);
}
