// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import android.location.Location;

import com.briveren.mapsdk.maps.y_2;

/**
 * The user-location component of a map: n activated, p enabled, q started, o layers hidden, l the
 * last location shown, c the options, e the engine request, d the engine; the other fields are the
 * parts activation builds.
 */
public class i_2 {
    public final y_2 a;
    public final Object b = new Object();
    public LocationComponentOptions c;
    public Object d;
    public un.f_2 e;
    public j_2 h;
    public l_2 i;
    public g_2 j;
    public f_2 k;
    public Location l;
    public boolean n, o, p, q;
    public w_2 t;
    public final Object D = new Object(), E = new Object(), F = new Object(), G = new Object(), I = new Object(), J = new Object();
    public int renderMode = 18;
    public int cameraMode = 8;

    public i_2(y_2 map) { a = map; }

    /** Checks the component is activated. */
    public void b() {
        if (!n) throw new IllegalStateException("The LocationComponent has to be activated before being used.");
    }

    /** Applies enabled/started: shows or hides the location layer; enabled, it takes the engine's last location. */
    public void c() {
        o = !(p && q);
        if (p && d instanceof un.e_2 && ((un.e_2<?>) d).engine instanceof un.h_2) {
            Location last = ((un.h_2) ((un.e_2<?>) d).engine).lastLocation();
            if (last != null) {
                l = last;
            }
        }
    }

    /** Stops showing the location. */
    public void d() { o = true; }

    /** Sets the camera mode (8 none, 24 tracking). */
    public void f(int mode) { cameraMode = mode; }

    /** Sets the location engine. */
    public void g(Object engine) { d = engine; }

    /** Starts the pulsing circle. */
    public void h() { }

    /** Compass updates on or off. */
    public void k(boolean on) { }

    /** Accuracy ring on or off. */
    public void l(boolean on) { }
}
