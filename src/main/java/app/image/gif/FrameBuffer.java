/*
 * One decoded frame with its own size and offset. It draws itself into a bitmap at a given size
 * and must be disposed.
 */
package app.image.gif;

import android.graphics.Bitmap;

public interface FrameBuffer {
    void dispose();

    int getHeight();

    int getWidth();

    void drawFrame(int width, int height, Bitmap bitmap);

    int getOffsetX();

    int getOffsetY();
}
