// Part of the stand-in for the app's backend: the map service's places (hospitals, pharmacies,
// ATMs) near a position, the emergency hospitals near a position, and the places search, computed
// from the "places" list of data/places.json, nearest first.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlacesEndpoints implements BackendServer.Endpoints {
    /** Places within this many km count as near, for the nearby lists. */
    static final double NEAR_KM = 20;

    private BackendServer server;

    @Override
    public void register(BackendServer s) {
        server = s;
        s.on("loadBenhVienQuanhDay", call -> {
            Map<String, String> p = call.params();
            boolean emergency = "1".equals(p.get("capCuu"));
            return s.success(near(p, place -> "1006".equals(place.get("type").getAsString())
                    && (!emergency || place.get("capCuu").getAsInt() == 1), p.get("keyword"), p.get("lat") != null));
        });
        s.on("loadDiaDiemQuanhDay", call -> {
            Map<String, String> p = call.params();
            String type = p.get("type");
            return s.success(near(p, place -> type == null || type.isEmpty()
                    || type.equals(place.get("type").getAsString()), null, true));
        });
        s.on("searchDiaDiemQuanhDay", call -> {
            Map<String, String> p = call.params();
            return s.success(near(p, place -> true, p.get("keyword"), false));
        });
    }

    /** The places that pass the filter and hold the keyword, nearest first, in the LocationPaging form. */
    private JsonObject near(Map<String, String> p, java.util.function.Predicate<JsonObject> filter, String keyword,
            boolean nearOnly) {
        Double lat = p.get("lat") == null ? null : Double.valueOf(p.get("lat"));
        Double lon = p.get("lon") == null ? null : Double.valueOf(p.get("lon"));
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            if (!filter.test(place) || !place.get("label").getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                continue;
            }
            if (lat != null && lon != null) {
                double km = km(lat, lon, place.get("lat").getAsDouble(), place.get("long").getAsDouble());
                if (nearOnly && km > NEAR_KM) {
                    continue;
                }
                place.addProperty("km", km);
                place.addProperty("distance", String.format(Locale.ROOT, "%.1f km", km));
            }
            found.add(place);
        }
        found.sort(Comparator.comparingDouble(place -> place.has("km") ? place.get("km").getAsDouble() : 0));
        JsonArray data = new JsonArray();
        for (JsonObject place : found) {
            place.remove("km");
            data.add(place);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalElement", data.size());
        page.addProperty("maxSize", data.size());
        page.addProperty("page", 1);
        page.add("data", data);
        return page;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
