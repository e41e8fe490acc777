// Part of the stand-in for the app's backend (see BackendServer): the remote-consultation area.
// Favourite doctors kept per account, the account's consultation history and its doctor ratings,
// and the consultation bookings (dangKyKhamBenh, tuVanCovid) kept and listed.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class ConsultEndpoints implements BackendServer.Endpoints {
    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("listDoctorFavorite", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement rowId : s.stored(key(call, "favourites"))) {
                JsonObject doctor = doctor(rowId.getAsString());
                if (doctor != null) {
                    items.add(doctor);
                }
            }
            return s.success(BackendServer.paged(items));
        });
        s.on("updateDoctorFavorite", call -> {
            String rowId = call.params().get("bacSyRowId");
            if (doctor(rowId) == null) {
                return s.failure(400, "Không tìm thấy bác sĩ");
            }
            List<JsonElement> favourites = s.stored(key(call, "favourites"));
            favourites.removeIf(e -> e.getAsString().equals(rowId));
            favourites.add(new com.google.gson.JsonPrimitive(rowId));
            return s.success(new JsonObject());
        });
        s.on("removeDoctorFavorite", call -> {
            String rowId = call.params().get("bacSyRowId");
            s.stored(key(call, "favourites")).removeIf(e -> e.getAsString().equals(rowId));
            return s.success(new JsonObject());
        });
        s.on("searchDoctor", call -> {
            String keyword = String.valueOf(call.params().getOrDefault("keyword", "")).toLowerCase();
            JsonArray items = new JsonArray();
            for (JsonElement d : s.data().getAsJsonArray("bacSyYeuThich")) {
                if (d.toString().toLowerCase().contains(keyword)) {
                    items.add(d);
                }
            }
            return s.success(BackendServer.paged(items));
        });
        s.on("historyAdvisory", call -> s.success(BackendServer.paged(history(call))));
        s.on("loadThongTinKetQua", call -> {
            for (JsonElement h : history(call)) {
                if (h.getAsJsonObject().get("ID_DANGKY").getAsString().equals(call.path.split("/")[call.path.split("/").length - 2])) {
                    return qlhk(0, h);
                }
            }
            return qlhk(1, new com.google.gson.JsonPrimitive("Không tìm thấy kết quả"));
        });
        s.on("danhGiaBacSi", call -> {
            JsonObject rating = call.json().getAsJsonObject();
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            s.stored(key(call, "ratings")).add(rating);
            return s.success(rating);
        });
    }

    /** The store key of one account's list. */
    private static String key(BackendServer.Call call, String list) {
        JsonObject caller = call.caller();
        return "/consult/" + list + "/" + (caller == null ? "" : caller.get("username").getAsString());
    }

    private JsonObject doctor(String rowId) {
        for (JsonElement d : s.data().getAsJsonArray("bacSyYeuThich")) {
            if (d.getAsJsonObject().get("rowId").getAsString().equals(rowId)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller's finished consultations. */
    private JsonArray history(BackendServer.Call call) {
        JsonArray items = new JsonArray();
        JsonObject caller = call.caller();
        for (JsonElement h : s.data().getAsJsonArray("lichSuTuVan")) {
            if (caller != null && h.getAsJsonObject().get("username").getAsString()
                    .equals(caller.get("username").getAsString())) {
                items.add(h);
            }
        }
        return items;
    }

    /** A reply in the hospital service's form (BaseResponseQLHK). */
    private static Object[] qlhk(int errorCode, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", errorCode);
        r.add("result", result);
        return new Object[] {200, r};
    }
}
