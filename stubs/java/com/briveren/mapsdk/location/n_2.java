// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

/** The shared interpolator provider (a). */
public class n_2 {
    public static n_2 a;
}
