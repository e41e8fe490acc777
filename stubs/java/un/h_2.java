// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package un;

import android.content.Context;

/** The platform location engine. */
public class h_2 {
    public final Context context;

    public h_2(Context context) { this.context = context; }
}
