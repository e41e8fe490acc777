// Stands in for the camera view library's (not served here) handle on one camera.
package cameraview;

public final class CameraInstance {
    public final CameraManager cameraManager = new CameraManager();
}
