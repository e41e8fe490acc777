// Part of the stand-in for the app's backend (see BackendServer): the in-person registration area.
// Health checks: the places by level, their hospitals, and the health checks kept for a hospital
// in a date range, from data/booking.json. Quick booking without an account: the anonymous
// registration is kept (the generic store's "business-service/api/v3/BenhNhan") with the codes it
// was given, and answered as the app's MaThanhToanHIS reads it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class BookingEndpoints implements BackendServer.Endpoints {
    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("loadDiaPhuongKSK", call -> {
            Map<String, String> p = call.params();
            String parent = p.getOrDefault("maCha", "");
            String level = p.getOrDefault("cap", "1");
            return s.success(BackendServer.paged(where("kskDiaPhuong",
                    o -> text(o, "maCha").equals(parent == null ? "" : parent) && text(o, "cap").equals(level))));
        });
        s.on("loadBenhVienKSK", call -> {
            Map<String, String> p = call.params();
            String place = p.getOrDefault("maDiaPhuong", "");
            String keyword = p.getOrDefault("keyword", "").toLowerCase();
            return s.success(BackendServer.paged(where("kskBenhVien",
                    o -> (text(o, "maTinh").equals(place) || text(o, "maHuyen").equals(place))
                            && text(o, "tenBenhVien").toLowerCase().contains(keyword))));
        });
        s.on("dangKyKhamAnDanh", call -> {
            JsonObject slip = anonymous(call);
            return slip == null ? s.failure(400, "Thiếu họ tên, số điện thoại hoặc cơ sở y tế") : s.success(slip);
        });
        s.on("dsKhamSucKhoe", call -> {
            Map<String, String> p = call.params();
            String hospital = p.getOrDefault("maCSYT", "");
            String from = p.getOrDefault("tuNgay", "");
            String to = p.getOrDefault("denNgay", "9999");
            return s.success(BackendServer.paged(where("kskDangKy",
                    o -> text(o, "maCSYT").equals(hospital) && text(o, "NGAYKHAM").compareTo(from) >= 0
                            && text(o, "NGAYKHAM").substring(0, 10).compareTo(to) <= 0)));
        });
    }

    private JsonObject anonymous(BackendServer.Call call) {
        JsonObject sent = call.json().getAsJsonObject();
        if (text(sent, "soDienThoai").isEmpty() || text(sent, "tenBenhNhan").isEmpty() || text(sent, "maCoSoYTe").isEmpty()) {
            return null;
        }
        java.util.List<JsonElement> kept = s.stored("business-service/api/v3/BenhNhan");
        JsonObject slip = new JsonObject();
        slip.addProperty("maDangKyHis", String.format("DK%06d", kept.size() + 1));
        slip.addProperty("maThanhToan", String.format("TT%06d", kept.size() + 1));
        slip.addProperty("soTien", text(sent, "tongTienThanhToan").isEmpty() ? "0" : text(sent, "tongTienThanhToan"));
        slip.addProperty("thoiHanThanhToan", text(sent, "ngayGioKham"));
        slip.addProperty("trangThai", 0);
        JsonObject row = sent.deepCopy();
        row.add("slip", slip);
        kept.add(row);
        return slip;
    }

    private JsonArray where(String key, java.util.function.Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
