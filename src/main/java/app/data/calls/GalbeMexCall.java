/*
 * Captures a map search position, radius, page and keyword, and on apply() sends them to
 * MapService.loadBenhVienQuanhDay.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.MapService;

public final class GalbeMexCall implements ThrowingFunction {
    public final Double latitude;
    public final Double longitude;
    public final double radius;
    public final int page;
    public final String keyword;

    public GalbeMexCall(Double latitude, Double longitude, double radius, int page, String keyword) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public final Object apply(Object api) {
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        double radius = this.radius;
        int page = this.page;
        String keyword = this.keyword;
        // The int cast truncates toward zero, so a radius of 1500.9 is sent as 1500, and values
        // above Integer.MAX_VALUE clamp to it.
        return ((MapService) api).loadBenhVienQuanhDay(latitude, longitude, (int) radius, page, keyword);
    }
}
