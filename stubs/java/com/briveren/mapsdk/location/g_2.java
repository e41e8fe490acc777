// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import android.content.Context;

import com.briveren.mapsdk.maps.y_2;

/** The location camera; l: tracking gestures handled. */
public class g_2 {
    public boolean l;
    public LocationComponentOptions options;

    public g_2(Context context, y_2 map, Object transform, Object listener, LocationComponentOptions options, Object moveListener) {
        this.options = options;
    }

    public void c(LocationComponentOptions options) { this.options = options; }
}
