// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps.renderer;

public class MapRenderer {
    public boolean started;
    public boolean resumed;

    public void onStart() { started = true; }
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
    public void onStop() { started = false; }
}
