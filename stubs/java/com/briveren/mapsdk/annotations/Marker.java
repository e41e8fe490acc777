// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.annotations;

import com.briveren.mapsdk.geometry.LatLng;

public class Marker {
    public LatLng position;
    public on.d_2 icon;

    public Marker(BaseMarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    /** The position. */
    public LatLng a() { return position; }

    /** Sets the icon. */
    public void b(on.d_2 icon) { this.icon = icon; }

    public void setIcon(on.d_2 icon) { b(icon); }

    public LatLng getPosition() { return position; }
}
