// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

import com.briveren.mapsdk.camera.CameraPosition;
import com.briveren.mapsdk.geometry.LatLng;

/** The camera transform: d is the cached position. */
public class v_2 {
    public CameraPosition d;
    public CameraPosition position = new CameraPosition(new LatLng(21.0278, 105.8342), 10.0);

    /** The current camera position. */
    public CameraPosition d() { return position; }

    /** Animates the camera to the update (the stand-in moves at once). */
    public void a(y_2 map, qn.b_2.a_2 update, int durationMs, Object callback) { f(map, update, callback); }

    /** Moves the camera to the update. */
    public void f(y_2 map, qn.b_2.a_2 update, Object callback) {
        LatLng target = update.target != null ? update.target : position.target;
        double zoom = update.zoom >= 0 ? update.zoom : position.zoom;
        position = new CameraPosition(target, zoom);
        d = position;
    }
}
