// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

/** The location animators: g duration factor, j compass and k accuracy animation. */
public class f_2 {
    public float g = 1.0F;
    public boolean j, k;

    public f_2(Object projection, g8.x_2 animators, n_2 interpolators) { }

    /** Cancels one animator. */
    public void a(int which) { }
}
