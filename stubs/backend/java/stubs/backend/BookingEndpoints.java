// Part of the stand-in for the app's backend (see BackendServer): the in-person registration area.
// Health checks: the places by level, their hospitals, and the health checks kept for a hospital
// in a date range, from data/booking.json. Quick booking without an account: the anonymous
// registration is kept (the generic store's "business-service/api/v3/BenhNhan") with the codes it
// was given, and answered as the app's MaThanhToanHIS reads it. The HIS hospitals of a province
// (the quick booking's hospital picker) and the service fee of a hospital (its payment screen),
// summed from the fee rows of data/booking.json that match what the app asked for. Walk-in
// registration: the hospitals of a province, and the registration kept with the caller and a
// number of its own. In-person registration at a hospital (HIS): kept with the caller, registered
// for payment with the payment area, and added to the caller's appointments of the appointment area.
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
        s.on("getDmBenhVienHIS", call -> {
            String keyword = call.params().getOrDefault("keyword", "");
            String key = keyword == null ? "" : keyword.toLowerCase();
            return s.success(BackendServer.paged(where("benhVienHis",
                    o -> key.isEmpty() || text(o, "MA_TINH").equals(key) || text(o, "TEN_CSYT").toLowerCase().contains(key))));
        });
        s.on("getDmBenhVien", call -> {
            String place = call.params().getOrDefault("maTinh", "");
            return s.success(BackendServer.paged(where("benhVien",
                    o -> text(o, "maTinh").equals(place) || text(o, "tinhThanhId").equals(place))));
        });
        s.on("dangKyKhamOffline", call -> {
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            java.util.List<JsonElement> kept = s.stored("business-service/api/v1/BenhNhan/dang-ky-kham-offline");
            JsonObject row = call.json().getAsJsonObject().deepCopy();
            String number = String.format("KO%06d", kept.size() + 1);
            row.addProperty("soDangKy", number);
            row.addProperty("taiKhoan", text(call.caller(), "username"));
            kept.add(row);
            JsonObject answer = new JsonObject();
            answer.addProperty("data", number);
            return s.success(answer);
        });
        s.on("dangKyKhamCSYT", call -> {
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject sent = call.json().getAsJsonObject();
            if (text(sent, "MA_CSYT").isEmpty() || text(sent, "thoiGianDeNghi").isEmpty()) {
                return s.failure(400, "Vui lòng chọn nơi khám và thời gian khám");
            }
            int total = text(sent, "tongTienThanhToan").isEmpty() ? 0 : sent.get("tongTienThanhToan").getAsInt();
            int method = text(sent, "hinhThucThanhToan").isEmpty() ? 0 : sent.get("hinhThucThanhToan").getAsInt();
            JsonObject code = PaymentEndpoints.booked(s, call.caller(), total, method, text(sent, "tenBenhVien"),
                    text(sent, "tenYeuCauKham"), text(sent, "MA_CSYT"));
            JsonObject row = sent.deepCopy();
            row.add("maThanhToan", code);
            s.stored("booking/dang-ky-kham-csyt").add(row);
            appointment(call, sent, code);
            return s.success(code);
        });
        s.on("getPhiDichVuV2", call -> s.success(fee(call.params())));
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

    /** The registration as a row of the caller's appointments, waiting for its payment. */
    private void appointment(BackendServer.Call call, JsonObject sent, JsonObject code) {
        JsonObject b = new JsonObject();
        b.addProperty("HO_TEN", sent.has("thongTinBenhNhan") ? text(sent.getAsJsonObject("thongTinBenhNhan"), "hoTen") : "");
        b.addProperty("NOIDUNG_KHAM", text(sent, "ghiChu"));
        b.addProperty("LOAI_KHAM", "Khám tại cơ sở y tế");
        b.addProperty("YEU_CAUKHAM", text(sent, "tenYeuCauKham"));
        b.addProperty("KHAM_OFFLINE", 1);
        AppointmentEndpoints.waiting(s, call, sent, code, b);
    }

    /** The fee rows of the asked hospital: its exam fee and the asked service's, as PhiDichVu. */
    private JsonObject fee(Map<String, String> p) {
        java.util.Collection<String> asked = p.values();
        JsonArray rows = where("phiDichVu", o -> asked.contains(text(o, "maCSYT"))
                && (text(o, "maDichVu").isEmpty() || asked.contains(text(o, "maDichVu"))));
        int total = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("noiDung", text(e.getAsJsonObject(), "noiDung"));
            item.addProperty("soTien", e.getAsJsonObject().get("soTien").getAsInt());
            total += item.get("soTien").getAsInt();
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("tongPhiDichVu", total);
        out.addProperty("tongTienKhuyenMai", 0);
        out.addProperty("tongTienThanhToan", total);
        out.add("chiTietChiPhi", items);
        out.add("chiTietKhuyenMai", new JsonArray());
        return out;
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
