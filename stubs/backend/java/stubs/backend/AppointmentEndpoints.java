// Part of the stand-in for the app's backend (see BackendServer): vaccination, follow-up
// appointments and registration history. It keeps in memory the vaccination bookings that the app
// sends (listed by the date range they were made in, cancelled one by one), the hospital's follow-up appointments of the
// account (seeded from data/appointment.json; booking one keeps its slot, deleting one removes it)
// and the account's registration history (seeded; listed by date range; a registration's slip). Dates in the seed written
// as "today+N" / "today-N" are taken relative to the day the server starts.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppointmentEndpoints implements BackendServer.Endpoints {
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)");
    private final AtomicInteger ids = new AtomicInteger(9000);
    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        for (String key : new String[] {"dot-tiem", "lich-tai-kham", "lich-su-dang-ky", "lich-hen-kham"}) {
            if (s.data().has(key)) {
                s.data().add(key, dated(s.data().get(key)));
            }
        }
        List<JsonElement> followUps = s.stored("lich-tai-kham");
        List<JsonElement> history = s.stored("lich-su-dang-ky");
        if (followUps.isEmpty()) {
            s.data().getAsJsonArray("lich-tai-kham").forEach(followUps::add);
            s.data().getAsJsonArray("lich-su-dang-ky").forEach(history::add);
        }

        // Vaccination: the doses of a province, a booking, the bookings of a date range, a cancel.
        s.on("dsDotTiem", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("dot-tiem"))));
        s.on("datLichTiem", call -> {
            JsonObject sent = call.json().getAsJsonObject();
            if (!sent.has("vacXinIds") || sent.getAsJsonArray("vacXinIds").size() == 0) {
                return s.failure(400, "Chưa chọn vắc xin");
            }
            JsonObject booking = new JsonObject();
            int id = ids.incrementAndGet();
            booking.addProperty("henTiemId", String.valueOf(id));
            booking.addProperty("maDangKy", "TC" + id);
            booking.addProperty("maBNApp", text(sent, "idBenhNhan"));
            booking.addProperty("hoTen", patientName(call, text(sent, "idBenhNhan")));
            booking.addProperty("diaChiTiem", text(sent, "ttTiemChung"));
            booking.addProperty("tenCSYT", text(sent, "tenCSYT").isEmpty() ? text(sent, "ttTiemChung") : text(sent, "tenCSYT"));
            List<String> names = new ArrayList<>();
            List<String> diseases = new ArrayList<>();
            if (sent.has("vaccineParams")) {
                for (JsonElement v : sent.getAsJsonArray("vaccineParams")) {
                    names.add(text(v.getAsJsonObject(), "tenVacXin"));
                    diseases.add(text(v.getAsJsonObject(), "phongBenh"));
                }
            }
            booking.addProperty("vacXin", String.join(", ", names));
            booking.addProperty("benh", String.join(", ", diseases));
            booking.addProperty("tenDotTiem", sent.has("dotTiem") ? text(sent.getAsJsonObject("dotTiem"), "tenDotTiem") : "");
            booking.addProperty("ngayHenTiem", text(sent, "ngayDangKy"));
            booking.addProperty("maTrangThai", "0");
            booking.addProperty("tenTrangThai", "Chờ xác nhận");
            booking.addProperty("ngayTao", LocalDate.now().toString());
            s.stored("lich-tiem").add(booking);
            JsonObject answer = new JsonObject();
            answer.addProperty("data", booking.get("henTiemId").getAsString());
            return s.success(answer);
        });
        s.on("dsLichTiem", call -> {
            Map<String, String> p = call.params();
            JsonArray items = new JsonArray();
            for (JsonElement e : s.stored("lich-tiem")) {
                if (within(text(e.getAsJsonObject(), "ngayTao"), first(p, "tuNgay"), first(p, "denNgay"))) {
                    items.add(e);
                }
            }
            return s.success(BackendServer.paged(items));
        });
        // huyTiemVaccine is an @HTTP DELETE with a body, which the route reader doesn't name: by its path.
        s.onPath("/business-service/api/VacXin/huy-lich-tiem-chung", call -> {
            String id = text(call.json().getAsJsonObject(), "henTiemId");
            boolean removed = s.stored("lich-tiem").removeIf(e -> id.equals(text(e.getAsJsonObject(), "henTiemId")));
            return removed ? s.success(new JsonObject()) : s.failure(404, "Không tìm thấy lịch tiêm");
        });

        // Follow-ups: the list of a date range, its count, a booking of one, a delete.
        s.on("dsLichTaiKham", call -> s.success(BackendServer.paged(followUpsIn(call.params()))));
        s.on("demLichTaiKham", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("total", followUpsIn(call.params()).size());
            return s.success(count);
        });
        s.on("datLichTaiKham", call -> {
            JsonObject sent = call.json().getAsJsonObject();
            String id = text(sent, "dangKyId");
            for (JsonElement e : followUps) {
                JsonObject f = e.getAsJsonObject();
                if (id.equals(text(f, "MA_DANGKY"))) {
                    f.addProperty("BLOCK_KHAM", text(sent, "tenBlock"));
                    f.addProperty("MA_BLOCK", text(sent, "maBlock"));
                    f.addProperty("NOIDUNG_KHAM", text(sent, "noiDungKham"));
                    f.addProperty("TRANG_THAI", "Đã đặt lịch");
                    f.addProperty("ID_TRANG_THAI", 2);
                    JsonObject code = new JsonObject();
                    code.addProperty("maDangKy", Integer.parseInt(id));
                    code.addProperty("idDangKy", id);
                    code.addProperty("maThanhToan", "TK" + id);
                    code.addProperty("hinhThucThanhToan", sent.has("hinhThucThanhToan") ? sent.get("hinhThucThanhToan").getAsInt() : 0);
                    code.addProperty("tongTien", sent.has("tongTienThanhToan") ? sent.get("tongTienThanhToan").getAsInt() : 0);
                    code.addProperty("daXacNhan", 0);
                    return s.success(code);
                }
            }
            return s.failure(404, "Không tìm thấy lịch tái khám");
        });
        s.on("xoaLichTaiKham", call -> {
            String id = first(call.params(), "maDangKy");
            boolean removed = followUps.removeIf(e -> id.equals(text(e.getAsJsonObject(), "MA_DANGKY")));
            return removed ? s.success(new JsonObject()) : s.failure(404, "Không tìm thấy lịch tái khám");
        });

        // My appointments: the account's bookings (seeded on its first read; a payable one is
        // registered with the payment area), a cancel with its reason.
        s.on("dsLichHenKham", call -> call.caller() == null ? s.failure(401, "Unauthorized")
                : s.success(BackendServer.paged(bookingsOf(call.caller()))));
        s.on("huyLichHenKhamBenh", call -> {
            JsonObject sent = call.json().getAsJsonObject();
            for (JsonElement e : bookingsOf(call.caller())) {
                JsonObject b = e.getAsJsonObject();
                if (text(sent, "id").equals(text(b, "ROW_ID_DANGKY"))) {
                    b.addProperty("ID_TRANG_THAI", "-1");
                    b.addProperty("TRANG_THAI", "Đã hủy");
                    b.addProperty("GHI_CHU", text(sent, "lyDoHuy"));
                    return s.success(new JsonObject());
                }
            }
            return s.failure(404, "Không tìm thấy lịch hẹn");
        });

        // A change of a booking (new time, content, symptoms): kept on the booking of that row id.
        s.on("capnhat_dangkyKham", call -> {
            JsonObject sent = call.json().getAsJsonObject();
            for (JsonElement e : call.caller() == null ? new JsonArray() : bookingsOf(call.caller())) {
                JsonObject b = e.getAsJsonObject();
                if (text(sent, "rowIdDangKy").equals(text(b, "ROW_ID_DANGKY"))) {
                    String[] when = text(sent, "thoiGianDeNghi").split("[- ]");
                    if (when.length >= 4) {
                        b.addProperty("THOIGIAN_HEN", when[2] + "/" + when[1] + "/" + when[0] + " " + when[3].substring(0, 5) + ":00");
                    }
                    b.addProperty("NOIDUNG_KHAM", text(sent, "noiDungKham"));
                    b.addProperty("YEU_CAUKHAM", text(sent, "noiDungKham"));
                    b.addProperty("LIST_TRIEU_CHUNG", text(sent, "listTrieuChung"));
                    b.addProperty("LIST_BENH_NEN", text(sent, "listBenhNen"));
                    if (!text(sent, "tenBacSy").isEmpty()) {
                        b.addProperty("BAC_SY", text(sent, "tenBacSy"));
                    }
                    JsonObject code = new JsonObject();
                    code.addProperty("maDangKy", Integer.parseInt(text(b, "ID_DANGKY")));
                    code.addProperty("idDangKy", text(b, "ID_DANGKY"));
                    return s.success(code);
                }
            }
            return s.failure(404, "Không tìm thấy lịch hẹn");
        });

        // Registration history: the registrations entered in a date range; a registration's signed slips.
        s.on("getLichSuDangKy", call -> {
            String[] parts = call.path.split("/");
            String from = parts[parts.length - 2];
            String to = parts[parts.length - 1];
            JsonArray items = new JsonArray();
            for (JsonElement e : history) {
                if (within(text(e.getAsJsonObject(), "NGAY_NHAP"), from, to)) {
                    items.add(e);
                }
            }
            return s.success(BackendServer.paged(items));
        });
        // A registration's slip (chi-tiet-dang-ky/{idDangKy}), from the history entry of that id.
        s.on("getChiTietLichHen", call -> {
            for (JsonElement e : history) {
                JsonObject h = e.getAsJsonObject();
                if (call.last().equals(text(h, "MA_DANGKY"))) {
                    JsonObject slip = new JsonObject();
                    for (String key : new String[] {"STT", "TEN_BENHVIEN", "HO_TEN", "MA_DANGKY", "PHONG_KHAM", "MA_CSYT"}) {
                        if (h.has(key)) {
                            slip.add(key, h.get(key));
                        }
                    }
                    String[] when = text(h, "THOIGIAN_HEN").split(" - ");
                    slip.addProperty("THOIGIAN_HEN", when[1] + "T" + when[0] + ":00");
                    slip.addProperty("YEU_CAUKHAM", text(h, "NOIDUNG_KHAM"));
                    slip.addProperty("HINHTHUC_KHAM", "Tư vấn từ xa".equals(text(h, "HINHTHUC_KHAM")) ? 0 : 1);
                    slip.addProperty("HIS_IDKHAM", text(h, "MA_LUOTKHAM"));
                    JsonArray one = new JsonArray();
                    one.add(slip);
                    return s.success(BackendServer.paged(one));
                }
            }
            return s.failure(404, "Không tìm thấy đăng ký");
        });
        s.on("getKySo", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("phieu-ky-so"))));
    }

    /**
     * Another area's booking (`sent`, paid through `code`) as a row of the caller's appointments,
     * waiting for its payment; `row` holds the fields that differ by area. The list is read first,
     * so that it has been seeded.
     */
    static void waiting(BackendServer s, BackendServer.Call call, JsonObject sent, JsonObject code, JsonObject row) {
        s.answerAs("dsLichHenKham", call);
        String[] when = text(sent, "thoiGianDeNghi").split("[- :]");
        row.addProperty("MA_BENHNHAN", text(sent, "idBenhNhan"));
        row.addProperty("TEN_BENHVIEN", text(sent, "tenBenhVien"));
        row.addProperty("ID_BENHVIEN", text(sent, "idBenhVien"));
        row.addProperty("THOIGIAN_HEN", when.length < 5 ? text(sent, "thoiGianDeNghi") : String.format(
                "%s/%s/%s %02d:%02d:00", when[2], when[1], when[0], Integer.parseInt(when[3]), Integer.parseInt(when[4])));
        row.addProperty("TRANG_THAI", "Chờ thanh toán");
        row.addProperty("ID_TRANG_THAI", "6");
        row.addProperty("PHONG_KHAM", text(sent, "tenPhongKham"));
        row.addProperty("BAC_SY", text(sent, "tenBacSy"));
        row.addProperty("ID_HINHTHUC_THANHTOAN", code.get("hinhThucThanhToan").getAsInt());
        row.addProperty("TONG_TIEN", code.get("tongTien").getAsInt());
        row.addProperty("ID_DANGKY", text(code, "idDangKy"));
        row.addProperty("ROW_ID_DANGKY", text(code, "idDangKy"));
        bookings(s, text(call.caller(), "username")).add(row);
    }

    /** The appointment rows that the backend keeps for an account (read by the payment area too). */
    static List<JsonElement> bookings(BackendServer s, String username) {
        return s.stored("lich-hen-kham/" + username);
    }

    /** The caller's bookings, seeded from data/appointment.json on the first read. */
    private JsonArray bookingsOf(JsonObject caller) {
        List<JsonElement> own = bookings(s, caller.get("username").getAsString());
        synchronized (own) {
            if (own.isEmpty()) {
                for (JsonElement e : s.data().getAsJsonArray("lich-hen-kham")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    String[] when = text(b, "THOIGIAN_HEN").split("[- ]");
                    b.addProperty("THOIGIAN_HEN", when[2] + "/" + when[1] + "/" + when[0] + " " + when[3] + ":00");
                    if ("6".equals(text(b, "ID_TRANG_THAI"))) {
                        JsonObject code = PaymentEndpoints.booked(s, caller, b.get("TONG_TIEN").getAsInt(),
                                b.get("ID_HINHTHUC_THANHTOAN").getAsInt(), text(b, "TEN_BENHVIEN"), text(b, "LOAI_KHAM"),
                                text(b, "ID_BENHVIEN"));
                        b.addProperty("ID_DANGKY", text(code, "idDangKy"));
                        b.addProperty("ROW_ID_DANGKY", text(code, "idDangKy"));
                    } else {
                        b.addProperty("ID_DANGKY", String.valueOf(ids.incrementAndGet()));
                        b.addProperty("ROW_ID_DANGKY", text(b, "ID_DANGKY"));
                    }
                    own.add(b);
                }
            }
            JsonArray items = new JsonArray();
            own.forEach(items::add);
            return items;
        }
    }

    /** The follow-ups of the range still to be booked (a booked one, state 2, is listed no more). */
    private JsonArray followUpsIn(Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.stored("lich-tai-kham")) {
            if (within(text(e.getAsJsonObject(), "NGAY_TAIKHAM"), first(p, "tuNgay"), first(p, "denNgay"))
                    && !"2".equals(text(e.getAsJsonObject(), "ID_TRANG_THAI"))) {
                items.add(e);
            }
        }
        return items;
    }

    /** The name of the caller's profile of this id, from the patient area's profile list. */
    private String patientName(BackendServer.Call call, String id) {
        Object[] reply = s.answerAs("getHoSoCaNhan", call);
        for (JsonElement p : ((JsonObject) reply[1]).getAsJsonObject("object").getAsJsonArray("data")) {
            if (id.equals(text(p.getAsJsonObject(), "ID_BENHNHAN"))) {
                return text(p.getAsJsonObject(), "HO_TEN");
            }
        }
        return "";
    }

    /** Whether the date (yyyy-MM-dd at its start) lies in [from, to]; an absent bound holds. */
    private static boolean within(String date, String from, String to) {
        if (date.length() < 10) {
            return false;
        }
        String day = date.substring(0, 10);
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static String first(Map<String, String> p, String key) {
        return p.get(key);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The seed with each "today±N" replaced by that day (yyyy-MM-dd, or dd/MM/yyyy for dose bounds). */
    private static JsonElement dated(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(dated(x)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = dated(f.getValue());
                if (f.getKey().startsWith("ngayTiem") && v.isJsonPrimitive()) {
                    String[] ymd = v.getAsString().split("-");
                    v = new JsonPrimitive(ymd[2] + "/" + ymd[1] + "/" + ymd[0]);
                }
                out.add(f.getKey(), v);
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(sb, LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }
}
