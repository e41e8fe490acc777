// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.annotations;

import com.briveren.mapsdk.geometry.LatLng;

/** The marker position and icon (null: the default icon). */
public abstract class BaseMarkerOptions {
    public LatLng position;
    public on.d_2 icon;
}
