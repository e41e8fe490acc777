// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package on;

import android.graphics.Bitmap;

/** A marker icon. */
public class d_2 {
    public final int resId;
    public final Bitmap bitmap;

    public d_2(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }
}
