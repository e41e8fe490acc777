/*
 * Declares one method that supplies an Android Bitmap on demand.
 */
package app.lottie;

import android.graphics.Bitmap;

public interface BitmapProvider
{

    Bitmap getBitmap();
}
