// Part of the stand-in for the app's backend: the account's personal health records, kept in
// memory per account (in the generic store, under /records/<kind>/<user name>). Medication reminders: the add and edit endpoints keep what the app sent, the
// list endpoint gives it back in the list's shape (times as "HH:mm", medicines as "name(usage)"),
// the delete endpoint removes the one reminder.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecordsEndpoints implements BackendServer.Endpoints {
    private BackendServer s;
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("themLichNhacThuoc", call -> {
            List<JsonElement> own = of("/records/reminders/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject r = call.json().getAsJsonObject();
            if (str(r, "noiDung").isBlank()) {
                return s.failure(400, "Chưa nhập nội dung");
            }
            int id = nextId.getAndIncrement();
            r.addProperty("id", id);
            r.addProperty("ngayTao", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            own.add(r);
            return s.success(id);
        });
        s.on("suaLichNhacThuoc", call -> {
            List<JsonElement> own = of("/records/reminders/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject old = find(own, call.last());
            if (old == null) {
                return s.failure(404, "Không tìm thấy lịch nhắc");
            }
            JsonObject r = call.json().getAsJsonObject();
            for (String key : r.keySet()) {
                if (!key.equals("id") && !key.equals("ngayTao")) {
                    old.add(key, r.get(key));
                }
            }
            return s.success(null);
        });
        s.on("xoaLichNhacThuoc", call -> {
            List<JsonElement> own = of("/records/reminders/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject old = find(own, call.last());
            if (old == null) {
                return s.failure(404, "Không tìm thấy lịch nhắc");
            }
            own.remove(old);
            return s.success(new JsonObject());
        });
        s.on("dsLichNhacThuoc", call -> {
            List<JsonElement> own = of("/records/reminders/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : new ArrayList<>(own)) {
                JsonObject r = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "noiDung", "tuNgay", "denNgay", "ngayTao", "maDonThuoc",
                        "maCsyt", "maBenhNhan"}) {
                    if (r.has(key)) {
                        item.add(key, r.get(key));
                    }
                }
                JsonArray times = new JsonArray();
                for (JsonElement t : array(r, "danhSachThoiGian")) {
                    times.add(str(t.getAsJsonObject(), "gio") + ":" + str(t.getAsJsonObject(), "phut"));
                }
                JsonArray drugs = new JsonArray();
                for (JsonElement d : array(r, "danhSachThuoc")) {
                    drugs.add(str(d.getAsJsonObject(), "tenThuoc") + "(" + str(d.getAsJsonObject(), "cachDung") + ")");
                }
                item.add("danhSachThoiGian", times);
                item.add("danhSachThuoc", drugs);
                items.add(item);
            }
            return s.success(BackendServer.paged(items));
        });
    }

    /** The account's items of one kind (e.g. "/records/reminders/" + user name), in the generic store. */
    private List<JsonElement> of(String kind, JsonObject caller) {
        return caller == null ? null : s.stored(kind + caller.get("username").getAsString());
    }

    private static JsonObject find(List<JsonElement> items, String id) {
        synchronized (items) {
            for (JsonElement item : items) {
                if (str(item.getAsJsonObject(), "id").equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
