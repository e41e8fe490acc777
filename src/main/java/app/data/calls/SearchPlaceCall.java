/*
 * Sends a keyword search around a coordinate to MapService.searchDiaDiemQuanhDay; unlike
 * NearbyPlaceCall, it carries no radius.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.MapService;

public final class SearchPlaceCall implements ThrowingFunction {
    public SearchPlaceCall(double latitude, double longitude, String keyword) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.keyword = keyword;
    }

    public final double latitude;
    public final double longitude;
    public final String keyword;

    @Override
    public final Object apply(Object api) {
        double latitude = this.latitude;
        double longitude = this.longitude;
        String keyword = this.keyword;
        // The service object is cast without a check, so any other service type throws
        // ClassCastException.
        return ((MapService) api).searchDiaDiemQuanhDay(latitude, longitude, keyword);
    }
}
