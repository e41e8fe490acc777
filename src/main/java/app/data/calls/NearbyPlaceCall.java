/*
 * Sends a place search around a coordinate to MapService.loadDiaDiemQuanhDay, with the keyword and
 * a radius the constructor fixes, so callers choose only the position and the keyword.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.MapService;

public final class NearbyPlaceCall implements ThrowingFunction {
    public NearbyPlaceCall(double latitude, double longitude, String keyword) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The radius is always 10000.0 and is passed as a double, unlike GalbeMexCall, which
        // truncates it to int.
        this.radius = 10000.0;
        this.keyword = keyword;
    }

    /**
     * These are primitive doubles, so the coordinates cannot be null here, unlike GalbeMexCall's
     * Double fields.
     */
    public final double latitude;
    public final double longitude;
    public final double radius;
    public final String keyword;

    @Override
    public final Object apply(Object api) {
        double latitude = this.latitude;
        double longitude = this.longitude;
        double radius = this.radius;
        String keyword = this.keyword;
        return ((MapService) api).loadDiaDiemQuanhDay(latitude, longitude, radius, keyword);
    }
}
