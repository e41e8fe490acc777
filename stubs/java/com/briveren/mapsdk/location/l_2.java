// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import com.briveren.mapsdk.maps.u_2;
import com.briveren.mapsdk.maps.y_2;

/** The location layers: a render mode, d the layer set, g hidden, e the bitmaps, j the pulse. */
public class l_2 {
    public int a;
    public final Object d = new Object();
    public boolean g;
    public final Switch e = new Switch(), j = new Switch();
    public LocationComponentOptions options;

    public l_2(y_2 map, u_2 style, e_2 sources, nn.b_2 features, d_2 bitmaps, LocationComponentOptions options, Object listener) {
        this.options = options;
    }

    public void g(Object layers) { }
    public void c(Object layers) { }
    public void f() { g = false; }
    public void a(LocationComponentOptions options) { this.options = options; }

    /** Something that can be refreshed (a) or turned on and off (b). */
    public static class Switch {
        public boolean on;
        public void a() { }
        public void b(boolean on) { this.on = on; }
    }
}
