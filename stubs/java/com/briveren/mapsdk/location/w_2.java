// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import android.os.Handler;
import android.os.Looper;

/** Tells the layers when the location goes stale: a on, d stale, e timeout (ms). */
public class w_2 {
    public boolean a, d;
    public long e;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final StaleListener b = new StaleListener();

    public w_2(Object listener, LocationComponentOptions options) {
        a = options.D;
        e = options.E;
    }

    public static class StaleListener extends l_2.Switch {
        public void a(boolean stale) { b(stale); }
    }
}
