// Part of the stand-in for the app's backend: payments (the payment gateway, its checkout page,
// registrations' payment state, transaction history) and the hospital records that the app reads
// from the hospitals' information systems (bills, exam visits and their sections, paraclinical
// services, prescriptions), in memory.
//
// The payment gateway is a billing service; its stand-in charges nothing. Initialising a payment
// (khoi-tao-vnpt-pay*) gives a checkout address on this server; the checkout page offers the payer
// "paid" or "failed", and only that pick (a user's, or a test's as a user does) sets the payment's
// state. The pick then sends the page to the return address with the gateway's response code
// ("00" paid), which the app's web view reads.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PaymentEndpoints implements BackendServer.Endpoints {
    /** Where the gateway's payments and the payable registrations are kept. */
    public static final String PAYMENTS = "/payment-gateway/payments";
    public static final String REGISTRATIONS = "/payment-gateway/registrations";

    private static final AtomicInteger SEQUENCE = new AtomicInteger(5000);

    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("khoiTaoVNPTPay", this::init);
        s.on("khoiTaoVNPTPayAnDanh", this::init);
        s.on("khoiTaoVnptPayQlhk", this::init);
        s.onPath("/payment-gateway/checkout", this::checkout);
        s.onPath("/payment-gateway/pick", this::pick);
        s.onPath("/payment-gateway/return", call -> new Object[] {200,
                "<html><body><p>" + ("00".equals(call.params().get("responseCode"))
                        ? "Thanh toán thành công" : "Thanh toán không thành công") + "</p></body></html>"});
        s.on("thanhToanLai", this::repay);
        s.on("capNhatTrangThaiThanhToan", this::updateState);
        s.on("getThongTinDangKyKhamBenh", this::registrationInfo);
        s.on("getLichSuGiaoDich", this::transactions);
        s.on("getChiTietThanhToanHis", this::hisPayment);
        s.on("getDsTaiKhoan", this::hospitalAccounts);
        s.on("traCuuCauHinhCsyt", this::hospitalSettings);
        s.on("getDanhSachBenhAn", call -> s.success(BackendServer.paged(visits(call, "NGAYVAOVIEN", null))));
        s.on("getDsVienPhiFromeHome", call -> s.success(BackendServer.paged(visits(call, "NGAYVAOVIEN", "vienPhi"))));
        s.on("getDsDonThuocFromeHome", call -> s.success(BackendServer.paged(visits(call, "NGAYKE", "donThuoc"))));
        s.on("getThongTinCanLamSang", call -> s.success(BackendServer.paged(visits(call, "NGAYMAUBENHPHAM", "dichVu"))));
        s.on("getChiTietBenhAn", call -> s.success(BackendServer.paged(ofVisit(call, "thongTin", null))));
        s.on("getThongTinVienPhi", call -> s.success(BackendServer.paged(ofVisit(call, "vienPhi", null))));
        s.on("getChiTietVienPhi", call -> s.success(BackendServer.paged(ofVisit(call, "chiPhi", null))));
        s.on("getDsDonThuoc", call -> s.success(BackendServer.paged(ofVisit(call, "donThuoc", null))));
        s.on("getThongTinDichVuKyThuat", call -> s.success(BackendServer.paged(ofVisit(call, "dichVu",
                call.params().get("loaiPhieu")))));
        s.on("getChiTietXetNghiem", call -> s.success(BackendServer.paged(ofItem(call, "dichVu", "DICHVUKHAMBENHID", "ketQua"))));
        s.on("getChiTietChuanDoanHA", call -> s.success(BackendServer.paged(ofItem(call, "dichVu", "DICHVUKHAMBENHID", "hinhAnh"))));
        s.on("getChiTietDonThuoc", call -> s.success(BackendServer.paged(ofItem(call, "donThuoc", "MAUBENHPHAMID", "thuoc"))));
    }

    /** The hospital patient records linked to the caller's phone number. */
    private Object[] hospitalAccounts(BackendServer.Call call) {
        JsonObject caller = call.caller();
        if (caller == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("danh-sach-tai-khoan")) {
            if (e.getAsJsonObject().get("phoneNumber").getAsString().equals(caller.get("username").getAsString())) {
                mine.add(e);
            }
        }
        return s.success(BackendServer.paged(mine));
    }

    /** The settings of the hospitals that the request lists (listCsyt). */
    private Object[] hospitalSettings(BackendServer.Call call) {
        JsonElement asked = call.json().getAsJsonObject().get("listCsyt");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("cauHinhCsyt")) {
            if (asked != null && asked.isJsonArray() && asked.getAsJsonArray().contains(e.getAsJsonObject().get("hospitalCode"))) {
                found.add(e);
            }
        }
        return s.success(BackendServer.paged(found));
    }

    /** The path segments after the endpoint's fixed part: {maCSYT}/{id}. */
    private static String[] keys(BackendServer.Call call) {
        String[] parts = call.path.split("/");
        return new String[] {parts[parts.length - 2], parts[parts.length - 1]};
    }

    /** The hospital's records of one patient, or of all its patients when none is named. */
    private JsonArray records(String maCSYT, String maBenhNhan) {
        JsonArray visits = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("hospitalRecords")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("maCSYT").getAsString().equals(maCSYT)
                    && (maBenhNhan == null || h.get("maBenhNhan").getAsString().equals(maBenhNhan))) {
                visits.addAll(h.getAsJsonArray("visits"));
            }
        }
        return visits;
    }

    /**
     * The patient's visits at the hospital (the last path segment) between tuNgay and denNgay
     * (yyyy-MM-dd), or, with `section`, the items of that section of those visits, by the date in
     * `dateField`.
     */
    private JsonArray visits(BackendServer.Call call, String dateField, String section) {
        Map<String, String> p = call.params();
        JsonArray found = new JsonArray();
        for (JsonElement v : records(call.last(), p.get("maBenhNhan"))) {
            JsonElement items = section == null ? v : v.getAsJsonObject().get(section);
            for (JsonElement item : items.isJsonArray() ? items.getAsJsonArray() : single(items)) {
                JsonElement date = item.getAsJsonObject().has(dateField) ? item.getAsJsonObject().get(dateField)
                        : v.getAsJsonObject().get("NGAYVAOVIEN");
                if (within(date.getAsString(), p.get("tuNgay"), p.get("denNgay"))) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** One section of the visit named by the path ({maCSYT}/{hoSoBenhAnId}), as a list. */
    private JsonArray ofVisit(BackendServer.Call call, String section, String loaiPhieu) {
        String[] k = keys(call);
        JsonArray found = new JsonArray();
        for (JsonElement v : records(k[0], null)) {
            if (v.getAsJsonObject().get("HOSOBENHANID").getAsString().equals(k[1])) {
                JsonElement items = v.getAsJsonObject().get(section);
                for (JsonElement item : items.isJsonArray() ? items.getAsJsonArray() : single(items)) {
                    if (loaiPhieu == null || item.getAsJsonObject().get("LOAIPHIEU").getAsString().equals(loaiPhieu)) {
                        found.add(item);
                    }
                }
            }
        }
        return found;
    }

    /** The `part` list of the item of a visit's `section` whose `key` the path names ({maCSYT}/{id}). */
    private JsonArray ofItem(BackendServer.Call call, String section, String key, String part) {
        String[] k = keys(call);
        for (JsonElement v : records(k[0], null)) {
            for (JsonElement item : v.getAsJsonObject().getAsJsonArray(section)) {
                JsonObject o = item.getAsJsonObject();
                if (o.get(key).getAsString().equals(k[1]) && o.has(part)) {
                    return o.getAsJsonArray(part);
                }
            }
        }
        return new JsonArray();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Whether the record's date (dd/MM/yyyy, maybe with a time) lies in the range (yyyy-MM-dd, either end open). */
    private static boolean within(String date, String from, String to) {
        try {
            Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
            return (from == null || from.isEmpty() || !d.before(iso.parse(from)))
                    && (to == null || to.isEmpty() || !d.after(iso.parse(to)));
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    /**
     * Records a payable registration (a booking of any part) and answers the payment code the app
     * reads back (MaThanhToan). Booking endpoints call this with what the app sent.
     */
    public static JsonObject booked(BackendServer s, JsonObject caller, int tongTien, int hinhThucThanhToan,
                                    String tenBenhVien, String tenLoaiKham, String maCSYT) {
        int id = SEQUENCE.incrementAndGet();
        JsonObject r = new JsonObject();
        r.addProperty("dangKyId", id);
        r.addProperty("maThanhToan", "TT" + id);
        r.addProperty("tongTien", tongTien);
        r.addProperty("hinhThucThanhToan", hinhThucThanhToan);
        r.addProperty("tenBenhVien", tenBenhVien);
        r.addProperty("tenLoaiKham", tenLoaiKham);
        r.addProperty("maCSYT", maCSYT);
        r.addProperty("daXacNhan", 0);
        r.addProperty("trangThaiThanhToan", "Chưa thanh toán");
        r.addProperty("ngayDangKy", now());
        r.addProperty("username", caller == null ? null : caller.get("username").getAsString());
        s.stored(REGISTRATIONS).add(r);
        return code(r);
    }

    /** The registration's payment code in the app's MaThanhToan form. */
    static JsonObject code(JsonObject r) {
        JsonObject m = new JsonObject();
        m.addProperty("maDangKy", r.get("dangKyId").getAsInt());
        m.addProperty("idDangKy", r.get("dangKyId").getAsString());
        m.addProperty("maThanhToan", r.get("maThanhToan").getAsString());
        m.addProperty("tongTien", r.get("tongTien").getAsInt());
        m.addProperty("hinhThucThanhToan", r.get("hinhThucThanhToan").getAsInt());
        m.addProperty("daXacNhan", r.get("daXacNhan").getAsInt());
        return m;
    }

    private JsonObject registration(String dangKyId) {
        synchronized (s.stored(REGISTRATIONS)) {
            for (JsonElement e : s.stored(REGISTRATIONS)) {
                if (e.getAsJsonObject().get("dangKyId").getAsString().equals(dangKyId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject payment(String txn) {
        synchronized (s.stored(PAYMENTS)) {
            for (JsonElement e : s.stored(PAYMENTS)) {
                if (e.getAsJsonObject().get("gwTxnID").getAsString().equals(txn)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Payment start: a pending payment of the registration, and the gateway's checkout address. */
    private Object[] init(BackendServer.Call call) {
        JsonObject p = call.json().getAsJsonObject();
        String dangKyId = p.has("dangKyId") && !p.get("dangKyId").isJsonNull() ? p.get("dangKyId").getAsString()
                : p.has("maDangKyHis") && !p.get("maDangKyHis").isJsonNull() ? p.get("maDangKyHis").getAsString() : null;
        if (dangKyId == null) {
            return s.failure(400, "Thiếu mã đăng ký");
        }
        JsonObject r = registration(dangKyId);
        String txn = "GW" + SEQUENCE.incrementAndGet();
        JsonObject pay = new JsonObject();
        pay.addProperty("gwTxnID", txn);
        pay.addProperty("dangKyId", dangKyId);
        pay.addProperty("maThanhToan", r == null ? "TT" + dangKyId : r.get("maThanhToan").getAsString());
        pay.addProperty("tongTien", r == null ? 0 : r.get("tongTien").getAsInt());
        pay.addProperty("tenBenhVien", r == null ? "" : r.get("tenBenhVien").getAsString());
        pay.addProperty("tenLoaiKham", r == null ? "" : r.get("tenLoaiKham").getAsString());
        pay.addProperty("maCSYT", r == null || r.get("maCSYT").isJsonNull() ? "" : r.get("maCSYT").getAsString());
        pay.addProperty("trangThai", "Chờ thanh toán");
        JsonObject caller = call.caller();
        pay.addProperty("username", caller != null ? caller.get("username").getAsString()
                : r == null || r.get("username").isJsonNull() ? null : r.get("username").getAsString());
        s.stored(PAYMENTS).add(pay);
        JsonObject answer = new JsonObject();
        answer.addProperty("dangKyId", p.has("dangKyId") && !p.get("dangKyId").isJsonNull() ? p.get("dangKyId").getAsInt() : null);
        answer.addProperty("maDangKyHis", p.has("maDangKyHis") && !p.get("maDangKyHis").isJsonNull() ? p.get("maDangKyHis").getAsString() : null);
        answer.addProperty("maThanhToan", pay.get("maThanhToan").getAsString());
        answer.addProperty("gwTxnID", txn);
        answer.addProperty("urlRedirect", s.url() + "payment-gateway/checkout?txn=" + txn);
        return s.success(answer);
    }

    /** The checkout page: the amount and the payer's two choices. */
    private Object[] checkout(BackendServer.Call call) {
        JsonObject pay = payment(String.valueOf(call.params().get("txn")));
        if (pay == null) {
            return new Object[] {404, "<html><body><p>Giao dịch không tồn tại</p></body></html>"};
        }
        String txn = pay.get("gwTxnID").getAsString();
        return new Object[] {200, "<html><head><meta charset=\"utf-8\"><title>Cổng thanh toán</title></head><body>"
                + "<h3>Thanh toán " + pay.get("maThanhToan").getAsString() + "</h3>"
                + "<p>Số tiền: " + pay.get("tongTien").getAsInt() + " đ</p>"
                + "<p><a href=\"" + s.url() + "payment-gateway/pick?txn=" + txn + "&result=paid\">Thanh toán</a></p>"
                + "<p><a href=\"" + s.url() + "payment-gateway/pick?txn=" + txn + "&result=failed\">Thanh toán thất bại</a></p>"
                + "</body></html>"};
    }

    /** The payer's pick: sets the payment's state and sends the page to the return address. */
    private Object[] pick(BackendServer.Call call) {
        Map<String, String> p = call.params();
        JsonObject pay = payment(String.valueOf(p.get("txn")));
        if (pay == null) {
            return new Object[] {404, "<html><body><p>Giao dịch không tồn tại</p></body></html>"};
        }
        boolean paid = "paid".equals(p.get("result"));
        pay.addProperty("trangThai", paid ? "Đã thanh toán" : "Thanh toán thất bại");
        pay.addProperty("ngayThanhToan", now());
        String back = s.url() + "payment-gateway/return?txn=" + pay.get("gwTxnID").getAsString()
                + "&responseCode=" + (paid ? "00" : "24");
        call.exchange.getResponseHeaders().set("Location", back);
        return new Object[] {302, "<html><body><a href=\"" + back + "\">Tiếp tục</a></body></html>"};
    }

    /** Paying again: the registration's payment code with the method and amount now chosen. */
    private Object[] repay(BackendServer.Call call) {
        JsonObject p = call.json().getAsJsonObject();
        JsonObject r = p.has("dangKyId") && !p.get("dangKyId").isJsonNull() ? registration(p.get("dangKyId").getAsString()) : null;
        if (r == null) {
            return s.failure(400, "Không tìm thấy đăng ký");
        }
        if (p.has("hinhThucThanhToan") && !p.get("hinhThucThanhToan").isJsonNull()) {
            r.addProperty("hinhThucThanhToan", p.get("hinhThucThanhToan").getAsInt());
        }
        if (p.has("tongTienThanhToan") && !p.get("tongTienThanhToan").isJsonNull()) {
            r.addProperty("tongTien", p.get("tongTienThanhToan").getAsInt());
        }
        return s.success(code(r));
    }

    /** The registration being paid takes the gateway's state of its last payment. */
    private Object[] updateState(BackendServer.Call call) {
        JsonObject r = registration(call.last());
        if (r == null) {
            return s.failure(400, "Không tìm thấy đăng ký");
        }
        JsonObject last = null;
        synchronized (s.stored(PAYMENTS)) {
            for (JsonElement e : s.stored(PAYMENTS)) {
                if (e.getAsJsonObject().get("dangKyId").getAsString().equals(call.last())) {
                    last = e.getAsJsonObject();
                }
            }
        }
        if (last != null) {
            boolean paid = "Đã thanh toán".equals(last.get("trangThai").getAsString());
            r.addProperty("daXacNhan", paid ? 1 : 0);
            r.addProperty("trangThaiThanhToan", last.get("trangThai").getAsString());
            // A paid registration's row in the account's appointments no longer waits for its payment.
            if (paid && r.has("username") && !r.get("username").isJsonNull()) {
                List<JsonElement> rows = AppointmentEndpoints.bookings(s, r.get("username").getAsString());
                synchronized (rows) {
                    for (JsonElement e : rows) {
                        JsonObject row = e.getAsJsonObject();
                        if (row.has("ID_DANGKY") && row.get("ID_DANGKY").getAsString().equals(call.last())) {
                            row.addProperty("ID_TRANG_THAI", "3");
                            row.addProperty("TRANG_THAI", last.get("trangThai").getAsString());
                        }
                    }
                }
            }
        }
        return s.success(new JsonObject());
    }

    private Object[] registrationInfo(BackendServer.Call call) {
        JsonObject r = registration(call.last());
        if (r == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("thanhToan", code(r));
        JsonObject fee = new JsonObject();
        fee.addProperty("tongTienThanhToan", r.get("tongTien").getAsInt());
        fee.addProperty("tongPhiDichVu", r.get("tongTien").getAsInt());
        fee.addProperty("tongTienKhuyenMai", 0);
        // The registration's fee, as one item of its kind of exam.
        JsonObject item = new JsonObject();
        item.add("noiDung", r.get("tenLoaiKham"));
        item.addProperty("soTien", r.get("tongTien").getAsInt());
        fee.add("chiTietChiPhi", single(item));
        info.add("chiTietThanhToan", fee);
        JsonObject reg = new JsonObject();
        reg.addProperty("dangKyId", r.get("dangKyId").getAsInt());
        reg.addProperty("tenBenhVien", r.get("tenBenhVien").getAsString());
        reg.addProperty("tenLoaiKham", r.get("tenLoaiKham").getAsString());
        reg.add("maCSYT", r.get("maCSYT"));
        reg.addProperty("ngayDangKy", r.get("ngayDangKy").getAsString());
        reg.addProperty("trangThai", r.get("daXacNhan").getAsInt());
        // The exam request and clinic room, as the registration's row in the account's appointments holds them.
        if (r.has("username") && !r.get("username").isJsonNull()) {
            List<JsonElement> rows = AppointmentEndpoints.bookings(s, r.get("username").getAsString());
            synchronized (rows) {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (row.has("ID_DANGKY") && row.get("ID_DANGKY").getAsString().equals(r.get("dangKyId").getAsString())) {
                        reg.add("yeuCauKham", row.get("YEU_CAUKHAM"));
                        reg.add("phongKham", row.get("PHONG_KHAM"));
                    }
                }
            }
        }
        info.add("thongTinDangKy", reg);
        return s.success(info);
    }

    /** The caller's payments, newest first, in the form the transaction rows read. */
    private Object[] transactions(BackendServer.Call call) {
        JsonObject caller = call.caller();
        if (caller == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonArray items = new JsonArray();
        synchronized (s.stored(PAYMENTS)) {
            for (JsonElement e : s.stored(PAYMENTS)) {
                JsonObject pay = e.getAsJsonObject();
                if (!caller.get("username").getAsString().equals(
                        pay.get("username").isJsonNull() ? null : pay.get("username").getAsString())
                        || !pay.has("ngayThanhToan")) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("NOIDUNG_THANHTOAN", "Thanh toán " + pay.get("tenLoaiKham").getAsString());
                row.addProperty("TEN_HINHTHUC_KHAM", pay.get("tenLoaiKham").getAsString());
                row.addProperty("MA_THANHTOAN", pay.get("maThanhToan").getAsString());
                row.addProperty("TEN_BENHVIEN", pay.get("tenBenhVien").getAsString());
                row.addProperty("TONGTIEN_CUOICUNG", pay.get("tongTien").getAsInt());
                row.addProperty("TEN_LOAIKHAM", pay.get("tenLoaiKham").getAsString());
                row.addProperty("TEN_HINHTHUC_THANHTOAN", "VNPT Pay");
                row.addProperty("ID_DANGKY", pay.get("dangKyId").getAsString());
                row.addProperty("TRANG_THAI", pay.get("trangThai").getAsString());
                row.addProperty("HINHTHUC_KHAM", 1);
                row.addProperty("NGAY_THANHTOAN", pay.get("ngayThanhToan").getAsString());
                row.addProperty("MA_CSYT", pay.get("maCSYT").getAsString());
                items.add(row);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            newest.add(items.get(i));
        }
        return s.success(BackendServer.paged(newest));
    }

    /** A hospital payment's detail: the payment and the items that it pays. */
    private Object[] hisPayment(BackendServer.Call call) {
        String code = call.params().get("maThanhToan");
        JsonObject found = null;
        synchronized (s.stored(PAYMENTS)) {
            for (JsonElement e : s.stored(PAYMENTS)) {
                if (e.getAsJsonObject().get("maThanhToan").getAsString().equals(code)) {
                    found = e.getAsJsonObject();
                }
            }
        }
        if (found == null) {
            return s.failure(404, "Không tìm thấy thanh toán");
        }
        JsonObject caller = call.caller();
        JsonObject d = new JsonObject();
        d.addProperty("maThanhToan", code);
        d.addProperty("hoTen", caller == null ? "" : caller.get("hoTen").getAsString());
        d.addProperty("diaChi", caller == null || !caller.has("diaChi") ? "" : caller.get("diaChi").getAsString());
        d.addProperty("benhVien", found.get("tenBenhVien").getAsString());
        d.addProperty("tongTien", found.get("tongTien").getAsString());
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("maThanhToanVP", found.get("dangKyId").getAsInt());
        item.addProperty("noiDung", found.get("tenLoaiKham").getAsString());
        item.addProperty("soLuong", "1");
        item.addProperty("donGia", found.get("tongTien").getAsString());
        item.addProperty("soTien", found.get("tongTien").getAsString());
        items.add(item);
        d.add("dsKhoanNop", items);
        return s.success(d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
