// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** The map ui settings, under the SDK field names the app saves. */
public class x_2 {
    public boolean k = true, l = true, m = true, n = true, o = true, p = true, q = true, r = true, s = true, t = true, u, v, w, y = true;
    public float x = 1.0F;
    public Compass d;
    public View f;
    public View h;
    public final int[] e = new int[4];
    public final int[] g = new int[4];
    public final int[] i = new int[4];
    public PointF z;
    public final int[] padding = new int[4];

    /** Sets the map padding (left, top, right, bottom). */
    public void g(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** The compass view; k: fades when north is up. */
    public static class Compass extends ImageView {
        public boolean k;

        public Compass(Context context) { super(context); }

        public Drawable getCompassImage() { return getDrawable(); }
    }
}
