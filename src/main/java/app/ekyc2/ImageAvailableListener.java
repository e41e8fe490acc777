/*
 * Receives image-ready callbacks from an ImageReader and ignores every image.
 */
package app.ekyc2;

import android.media.ImageReader;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final void onImageAvailable(ImageReader imageReader) {
    }
}
