/*
 * Read-only view of a decoded animated image: canvas size, color table, background index,
 * transparency, loop count, and per-frame info and buffers addressed by frame index.
 */
package app.image.gif;

import android.graphics.Bitmap;

public interface AnimatedImageDecoder {
    Bitmap.Config getConfig();

    int[] getColorTable();

    int getBackgroundIndex();

    int getFrameCount();

    int getWidth();

    int getHeight();

    boolean isTransparent();

    FrameInfo getFrameInfo(int frameIndex);

    FrameBuffer getFrame(int frameIndex);

    int getLoopCount();
}
