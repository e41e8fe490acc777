// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package on;

import android.content.Context;
import android.graphics.BitmapFactory;

/** The shared marker icon factory (d). */
public class e_2 {
    public static e_2 d;
    public final Context context;

    public e_2(Context context) { this.context = context; }

    /** The icon of a drawable resource. */
    public d_2 a(int resId) {
        return new d_2(resId, BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
