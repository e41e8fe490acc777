/*
 * Location-update callback that copies each non-null location of a result batch into the
 * fragment's lastLocation and logs its coordinates.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import app.logging.AppLogger;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationMapFragment fragment;

    public LocationUpdateCallback(LocationMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Locations are walked in order, so after a batch lastLocation holds the last non-null
        // one; an all-null batch leaves it unchanged.
        for (Location location : locationResult.getLocations()) {
            if (location == null) continue;
            fragment.lastLocation = location;
            AppLogger.logger.d("onCreate location lat=%s; long=%s", location.getLatitude(), location.getLongitude());
        }
    }
}
