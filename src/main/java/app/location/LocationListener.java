/*
 * View-side callbacks for placing markers, moving the camera, showing a named location and
 * disposing.
 */
package app.location;

import app.base.Startable;

public interface LocationListener extends Startable {
    void addMarker(double lat, double lon, String locationName);

    void moveCamera(double lat, double lon, double zoom);

    void showLocation(double lat, double lon, String locationName);

    void dispose();
}
