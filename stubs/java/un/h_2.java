// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package un;

import android.content.Context;

/** The platform location engine. */
public class h_2 {
    public final Context context;

    public h_2(Context context) { this.context = context; }

    /** The device's last known position, from the platform's GPS or network provider, or null. */
    public android.location.Location lastLocation() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            android.location.Location gps = manager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
