// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package qn;

import com.briveren.mapsdk.geometry.LatLng;

/** Camera updates. */
public final class b_2 {
    /** Moves the camera to target; a negative bearing, tilt or zoom keeps the current one. */
    public static final class a_2 {
        public final LatLng target;
        public final double bearing;
        public final double tilt;
        public final double zoom;
        public final double[] padding;

        public a_2(LatLng target, double bearing, double tilt, double zoom, double[] padding) {
            this.target = target;
            this.bearing = bearing;
            this.tilt = tilt;
            this.zoom = zoom;
            this.padding = padding;
        }
    }
}
