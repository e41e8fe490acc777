// Part of the stand-in for the app's backend (see BackendServer): the remote-consultation area.
// Favourite doctors kept per account, the account's consultation history and its doctor ratings,
// the lists the bookings pick from (provinces, the doctors of a hospital, the remote consultation's
// hospitals and doctors, the patient questions, the bookable days, the consultation fees), and the consultation bookings (dangKyKhamBenh, tuVanCovid): each kept
// for the account and listed in its consultation history. A remote consultation is also a payable
// registration of the payment area (paid on its checkout page) and a row of the account's
// appointments (the appointment area's list), shown paid once the payment is.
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
        s.on("loadBacSi", call -> s.success(BackendServer.paged(where("bacSiTheoCSYT", "idBenhVien",
                call.params().getOrDefault("maCSYT", ""), null, null))));
        s.on("danhSachCSYT", call -> qlhk(0, where("csytTuVan", "IDTINHTHANH", call.params().get("idTinhThanh"), null, null)));
        s.on("danhSachBacSy", call -> qlhk(0, where("bacSyTuVan", "IDTINHTHANH", call.params().get("idTinhThanh"),
                "IDCHUYENKHOA", call.params().get("idChuyenKhoa"))));
        s.on("getGioiHanThoiGianDatLich", call -> {
            // The hours of the data file; the bookable days are the next fortnight from today.
            JsonObject limits = s.data().getAsJsonObject("tra-cuu-gioi-han-thoi-gian-dat-lich").deepCopy();
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
            java.time.LocalDate today = java.time.LocalDate.now();
            for (String kind : new String[] {"TVTX", "CSYT"}) {
                JsonArray days = new JsonArray();
                JsonArray sessions = new JsonArray();
                for (int i = 1; i <= 14; i++) {
                    String date = today.plusDays(i).format(day);
                    days.add(date);
                    JsonObject open = new JsonObject();
                    open.addProperty("ngay", date);
                    open.addProperty("sang", "1");
                    open.addProperty("chieu", "1");
                    sessions.add(open);
                }
                limits.addProperty("ngayBatDau" + kind, today.plusDays(1).format(day));
                limits.addProperty("ngayKetThuc" + kind, today.plusDays(14).format(day));
                limits.add("ngayDatLich" + kind, days);
                limits.add("ngayDatLich" + kind + "2", sessions);
            }
            return s.success(limits);
        });
        s.on("getPhiDichVuV2", call -> {
            // The fee of a remote consultation's kind of request; any other request passes on.
            for (JsonElement e : s.data().getAsJsonArray("phiTuVan")) {
                if (call.params().containsValue(e.getAsJsonObject().get("maYeuCauKham").getAsString())) {
                    JsonObject fee = e.getAsJsonObject().deepCopy();
                    fee.remove("maYeuCauKham");
                    return s.success(fee);
                }
            }
            return null;
        });
        s.on("dangKyKhamBenh", call -> book(call, "Vui lòng chọn nơi khám"));
        // The account's appointments (the appointment area's list): a remote consultation booked
        // here shows paid once the payment gateway has its payment.
        s.onPath("/business-service/api/v1/Manual/danh-sach-dang-ky", call -> {
            for (JsonElement e : s.stored(key(call, "appointments"))) {
                JsonObject row = e.getAsJsonObject();
                for (JsonElement r : s.stored(PaymentEndpoints.REGISTRATIONS)) {
                    if (r.getAsJsonObject().get("dangKyId").getAsString().equals(text(row, "ID_DANGKY"))
                            && r.getAsJsonObject().get("daXacNhan").getAsInt() == 1) {
                        row.addProperty("ID_TRANG_THAI", "3");
                        row.addProperty("TRANG_THAI", r.getAsJsonObject().get("trangThaiThanhToan").getAsString());
                    }
                }
            }
            return null;
        });
        s.on("tuVanCovid", call -> book(call, "Chưa chọn tỉnh thành"));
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

    /** The entries of a data list whose fields hold the values asked for (a filter not asked for passes). */
    private JsonArray where(String list, String field, String value, String field2, String value2) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if ((value == null || value.isEmpty() || o.get(field).getAsString().equals(value))
                    && (value2 == null || value2.isEmpty() || o.get(field2).getAsString().equals(value2))) {
                items.add(o);
            }
        }
        return items;
    }

    /**
     * A consultation booking (the remote one or the COVID one): kept for the caller as the app sent it,
     * answered with its registration and payment codes.
     */
    private Object[] book(BackendServer.Call call, String noPlace) {
        if (call.caller() == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonObject sent = call.json().getAsJsonObject();
        if (text(sent, "idTinhThanh").isEmpty() && text(sent, "idBenhVien").isEmpty()) {
            return s.failure(400, noPlace);
        }
        if (text(sent, "idBenhNhan").isEmpty()) {
            return s.failure(400, "Vui lòng chọn hồ sơ");
        }
        List<JsonElement> kept = s.stored(key(call, "bookings"));
        int fee = sent.has("tongTienThanhToan") ? sent.get("tongTienThanhToan").getAsInt() : 0;
        int method = sent.has("hinhThucThanhToan") ? sent.get("hinhThucThanhToan").getAsInt() : 0;
        JsonObject code;
        if ("dangKyKhamBenh".equals(call.name)) {
            // A remote consultation is paid through the payment gateway and listed in the appointments.
            code = PaymentEndpoints.booked(s, call.caller(), fee, method, text(sent, "tenBenhVien"),
                    "Tư vấn khám bệnh từ xa", text(sent, "MA_CSYT"));
            appointment(call, sent, code);
        } else {
            int id = 900 + kept.size() + 1;
            code = new JsonObject();
            code.addProperty("maDangKy", id);
            code.addProperty("idDangKy", String.valueOf(id));
            code.addProperty("maThanhToan", String.format("TT%06d", id));
            code.addProperty("tongTien", fee);
            code.addProperty("hinhThucThanhToan", method);
            code.addProperty("daXacNhan", 0);
        }
        JsonObject row = sent.deepCopy();
        row.addProperty("ID_DANGKY", code.get("maDangKy").getAsInt());
        kept.add(row);
        code.addProperty("stt", kept.size());
        return s.success(code);
    }

    /** The booking as a row of the account's appointments (kept in the appointment area's list, in its fields). */
    private void appointment(BackendServer.Call call, JsonObject sent, JsonObject code) {
        JsonObject row = new JsonObject();
        row.addProperty("HO_TEN", text(sent, "tenBenhNhan"));
        row.addProperty("NOIDUNG_KHAM", text(sent, "noiDungKham"));
        row.addProperty("LOAI_KHAM", "Tư vấn từ xa");
        row.addProperty("YEU_CAUKHAM", text(sent, "yeuCauKham"));
        row.addProperty("KHAM_OFFLINE", 0);
        row.addProperty("TRIEU_CHUNG", text(sent, "listTrieuChung"));
        AppointmentEndpoints.waiting(s, call, sent, code, row);
        s.stored(key(call, "appointments")).add(row);
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The caller's consultations: those of the data file, then the ones booked here, in the history's fields. */
    private JsonArray history(BackendServer.Call call) {
        JsonArray items = new JsonArray();
        JsonObject caller = call.caller();
        for (JsonElement h : s.data().getAsJsonArray("lichSuTuVan")) {
            if (caller != null && h.getAsJsonObject().get("username").getAsString()
                    .equals(caller.get("username").getAsString())) {
                items.add(h);
            }
        }
        if (caller != null) {
            for (JsonElement e : s.stored(key(call, "bookings"))) {
                JsonObject b = e.getAsJsonObject();
                JsonObject h = new JsonObject();
                h.addProperty("ID_DANGKY", b.get("ID_DANGKY").getAsInt());
                if (text(b, "idBenhNhan").matches("\\d{1,18}")) {
                    h.addProperty("ID_BENHNHAN", Long.parseLong(text(b, "idBenhNhan")));
                }
                h.addProperty("HO_TEN", text(b, "tenBenhNhan"));
                h.addProperty("BAC_SY", text(b, "tenBacSy"));
                h.addProperty("maBacSi", text(b, "idBacSy"));
                String time = text(b, "thoiGianDeNghi");
                h.addProperty("NGAY_KHAM", time.length() >= 10
                        ? time.substring(8, 10) + "/" + time.substring(5, 7) + "/" + time.substring(0, 4) : time);
                h.addProperty("THOIGIAN_DENGHI_BATDAU", time);
                h.addProperty("TEN_BENHVIEN", text(b, "tenBenhVien"));
                if (text(b, "idBenhVien").matches("\\d+")) {
                    h.addProperty("ID_BENHVIEN", Integer.parseInt(text(b, "idBenhVien")));
                }
                h.addProperty("MA_CSYT", text(b, "MA_CSYT"));
                h.addProperty("TEN_TINH", text(b, "tenTinhThanh"));
                h.addProperty("KHOA_PHONG", text(b, "tenPhongKham"));
                h.addProperty("TEN_LOAIKHAM", text(b, "yeuCauKham"));
                h.addProperty("MOTA_BENH", text(b, "noiDungKham"));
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
