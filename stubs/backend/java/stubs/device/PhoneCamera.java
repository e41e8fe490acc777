// Stand-in for the phone's cameras, played through the host's camera2 (Robolectric's shadows).
// Frames can't come from the host, so a picture file held in front of the cameras (a blank
// placeholder picture is enough) is what the preview shows, each frame that the app reads from it
// and each still that it takes. There are a back and a front camera, fixed focus and no flash; a
// capture is reported completed (Robolectric's session never completes one and its preview texture
// is never available). A test class installs it with @Config(shadows = {PhoneCamera.Preview.class,
// PhoneCamera.Device.class, PhoneCamera.Session.class}), then PhoneCamera.install() and hold(picture).
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public final class PhoneCamera {
    /** The picture held in front of the cameras. */
    private static volatile File picture;

    private PhoneCamera() {
    }

    /** Puts the back ("0") and front ("1") cameras in the phone. */
    public static void install() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(cameras).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT));
    }

    /** Holds the picture file in front of the cameras. */
    public static void hold(File file) {
        picture = file;
    }

    /** A blank placeholder picture in one colour (RGB), written to a PNG file. */
    public static File placeholder(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {CameraCharacteristics.CONTROL_AF_MODE_OFF});
        // 0x21 is the JPEG (blob) stream; the plain size is the preview's.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(1280, 720)).addOutputSize(new Size(1280, 720)).build());
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        return characteristics;
    }

    /** The held picture as the preview shows it, filling a view of the given size. */
    static Bitmap frame(int width, int height) {
        try {
            BufferedImage image = ImageIO.read(picture);
            int w = width > 0 ? width : image.getWidth();
            int h = height > 0 ? height : image.getHeight();
            BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            return Bitmap.createBitmap(scaled.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888)
                    .copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The preview: ready at once, showing the held picture. */
    @Implements(TextureView.class)
    public static class Preview extends ShadowTextureView {
        private SurfaceTexture texture;

        @Implementation
        protected boolean isAvailable() {
            return picture != null;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            if (texture == null) {
                texture = new SurfaceTexture(false);
            }
            return texture;
        }

        @Implementation
        protected Bitmap getBitmap() {
            return picture == null ? null : frame(realView.getWidth(), realView.getHeight());
        }
    }

    /** The camera device: a session whose callback has no handler is answered on the calling thread. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
    public static class Device extends ShadowCameraDeviceImpl {
        @Implementation
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** The capture session: each capture is taken at once and reported completed. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            if (callback != null) {
                // A fixed-focus camera reports no focus or exposure state.
                (handler != null ? handler : new Handler(Looper.myLooper()))
                        .post(() -> callback.onCaptureCompleted(session, request, null));
            }
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
        }
    }
}
