// Part of the stand-in for the app's backend: the account's patient profiles (its own profile and
// its relatives), kept in memory per account. The list endpoints read what add, edit and delete
// left; the first read of an account seeds its own profile from the account and the relatives
// from data/patient.json. The file service keeps each uploaded file and serves it under the link its
// upload answers (the server's HTTPS port).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers handlers on the given server that read and change each account's profile list; the
 * first call of profilesOf for a user name fills that list from the server's data, and every later
 * handler shares it. One counter numbers new profiles (the account's id plus four digits),
 * documents ("GT" plus the number), linked hospital records and uploaded files. Field updates go
 * through update, which finds the profile by rowIdBenhNhan and runs the change while holding that
 * list's lock, as the add, edit and delete handlers do. Uploaded bytes are kept in files under
 * their number, and the file-service path route serves them by that number.
 */
public final class PatientEndpoints implements BackendServer.Endpoints {
    private BackendServer s;
    /** Profiles by account user name; the account's own profile first. */
    private final Map<String, List<JsonObject>> profiles = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** The uploaded files' contents and types: id → {bytes, content type}. */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("getHoSoCaNhan", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            boolean selfOnly = "1".equals(call.params().get("banThan"));
            JsonArray items = new JsonArray();
            synchronized (own) {
                for (JsonObject p : own) {
                    if (!selfOnly || "Bản thân".equals(str(p, "QUAN_HE"))) {
                        items.add(p.deepCopy());
                    }
                }
            }
            return s.success(BackendServer.paged(items));
        });
        s.on("danhSachNguoiThan", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray items = new JsonArray();
            synchronized (own) {
                for (JsonObject p : own) {
                    items.add(p.deepCopy());
                }
            }
            return s.success(BackendServer.paged(items));
        });
        s.on("addPatient", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject param = call.json().getAsJsonObject();
            if (str(param, "fullName").isBlank()) {
                return s.failure(400, "Họ tên không được để trống");
            }
            JsonObject p = new JsonObject();
            p.addProperty("ID_BENHNHAN", newId(call.caller()));
            p.addProperty("CO_THONGTIN", 1);
            apply(p, param);
            synchronized (own) {
                own.add(p);
            }
            return s.success(data(str(p, "ID_BENHNHAN")));
        });
        s.on("editPatient", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject param = call.json().getAsJsonObject();
            JsonObject p = find(own, first(param, "rowIdBenhNhan", "idBenhNhan"));
            if (p == null) {
                return s.failure(404, "Không tìm thấy hồ sơ");
            }
            synchronized (own) {
                apply(p, param);
            }
            return s.success(data(str(p, "ID_BENHNHAN")));
        });
        s.on("xoaHoSoNguoiThan", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject p = find(own, call.last());
            if (p == null) {
                return s.failure(404, "Không tìm thấy hồ sơ");
            }
            if ("Bản thân".equals(str(p, "QUAN_HE"))) {
                return s.failure(400, "Không thể xóa hồ sơ bản thân");
            }
            synchronized (own) {
                own.remove(p);
            }
            return s.success(data(call.last()));
        });
        registerUpdates();
        registerFiles();
        // The catalogs of the link picker (one endpoint; the body's ctlSql names the list): the
        // provinces, and the hospitals of the chosen province.
        s.onPath(".*/patient_api/api/data", call -> {
            JsonObject body = call.json().getAsJsonObject();
            if ("DS_TINH".equals(str(body, "ctlSql"))) {
                return s.success(s.data().getAsJsonArray("tinh-thanh"));
            }
            if ("DS_CSYT_YC_HOTRO".equals(str(body, "ctlSql"))) {
                JsonObject province = body.has("data") && body.get("data").isJsonObject()
                        ? body.getAsJsonObject("data") : null;
                // The link picker sends the province picked (tinhThanhId), the chat's support request its id alone (tinhId).
                String provinceId = province == null ? "" : str(province, "tinhThanhId").isEmpty() ? str(province, "tinhId") : str(province, "tinhThanhId");
                JsonArray hospitals = new JsonArray();
                for (JsonElement e : s.data().getAsJsonArray("benhVien")) {
                    if (province == null || provinceId.equals(str(e.getAsJsonObject(), "tinhThanhId"))) {
                        hospitals.add(e);
                    }
                }
                return s.success(hospitals);
            }
            return null;
        });
        // A hospital record linked by the account: kept in the list that getDsTaiKhoan reads
        // (danh-sach-tai-khoan, answered by PaymentEndpoints) under the caller's phone number.
        s.on("guiLienKet", call -> {
            JsonObject caller = call.caller();
            if (caller == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject param = call.json().getAsJsonObject();
            if (str(param, "maCSYT").isEmpty() || str(param, "hoTen").isBlank()) {
                return s.failure(400, "Thiếu cơ sở y tế hoặc họ tên");
            }
            JsonArray linked = s.data().getAsJsonArray("danh-sach-tai-khoan");
            JsonObject record = new JsonObject();
            synchronized (linked) {
                record.addProperty("id", 1000 + linked.size() + nextId.getAndIncrement());
                record.addProperty("phoneNumber", str(caller, "username"));
                record.addProperty("patientId", "LK" + record.get("id").getAsString());
                record.addProperty("hospitalCode", str(param, "maCSYT"));
                record.addProperty("hospitalName", str(param, "tenCSYT"));
                record.addProperty("relationShip", "Bản thân");
                record.addProperty("birthDate", str(param, "ngaySinh"));
                record.addProperty("gender", "Nam".equals(str(param, "tenGioiTinh")) ? "1" : "0");
                record.addProperty("patientName", str(param, "hoTen").trim());
                record.addProperty("createdDate", System.currentTimeMillis());
                if (str(param, "csytId").matches("\\d+")) {
                    record.addProperty("hospitalId", Integer.parseInt(str(param, "csytId")));
                }
                linked.add(record);
            }
            return s.success("Liên kết hồ sơ thành công");
        });
    }

    /** The updates of one part of a profile, its identity documents, and the card registry's check. */
    private void registerUpdates() {
        s.on("capNhatTTHanhChinh", call -> update(call, (p, param) -> {
            String gender = str(param, "idGioiTinh");
            if (!gender.isEmpty()) {
                p.addProperty("ID_GIOI_TINH", Integer.parseInt(gender));
                p.addProperty("GIOI_TINH", "1".equals(gender) ? "Nam" : "Nữ");
            }
            set(p, "QUOC_TICH", nameOf("quoc-tich", "ID_QUOC_TICH", "QUOC_TICH", str(param, "quocTich"), ""));
            set(p, "DAN_TOC", nameOf("dan-toc", "id", "name", str(param, "dantoc"), ""));
            set(p, "NGHE_NGHIEP", nameOf("nghe-nghiep", "id", "name", str(param, "ngheNghiep"), ""));
            String birthProvince = str(param, "idTinhKhaiSinh");
            if (!birthProvince.isEmpty()) {
                p.addProperty("ID_TINH_KHAISINH", birthProvince);
                p.addProperty("TINH_KHAISINH", nameOf("tinh-thanh", "tinhThanhId", "tenTinh", birthProvince, ""));
            }
        }));
        s.on("capNhatTTLienLac", call -> update(call, (p, param) -> {
            set(p, "NGUOI_LIENHE", str(param, "tenNguoiLienHe"));
            set(p, "SDT_NGUOI_LIENHE", str(param, "sdtNguoiLienHe"));
            set(p, "QUANHE_NGUOI_LIENHE", str(param, "quanHeNguoiLienHe"));
            set(p, "SO_NHA", str(param, "diaChi"));
            String province = str(param, "idTinh");
            if (!province.isEmpty()) {
                p.addProperty("ID_TINH", province);
                p.addProperty("TEN_TINH", nameOf("tinh-thanh", "tinhThanhId", "tenTinh", province, ""));
            }
            String district = str(param, "maQuan");
            if (!district.isEmpty()) {
                p.addProperty("ID_QUAN_HUYEN", district);
                p.addProperty("TEN_QUAN_HUYEN", nameOf("quan-huyen", "maQuan", "tenQuanHuyen", district, ""));
            }
            String ward = str(param, "maPhuong");
            if (!ward.isEmpty()) {
                p.addProperty("ID_PHUONG_XA", ward);
                // The contact form lists the province's units of the district catalog as its wards.
                p.addProperty("TEN_PHUONG_XA", nameOf("phuong-xa", "MA_PHUONG_XA", "TEN_PHUONG_XA", ward,
                        nameOf("quan-huyen", "maQuan", "tenQuanHuyen", ward, "")));
            }
        }));
        s.on("capNhatTTBaoHiem", call -> update(call, (p, param) -> {
            set(p, "SO_BHYT", str(param, "soBHYT"));
            set(p, "ANH_BHYT", str(param, "anhBHYT"));
            set(p, "NOI_DKKCB_BHYT", str(param, "noiDKKCBBHYT"));
            set(p, "DIACHI_BHYT", str(param, "diaChiBHYT"));
            set(p, "NGAY_BHYT", str(param, "ngayBHYT"));
        }));
        s.on("checkTheBHYT", call -> {
            String number = call.params().getOrDefault("ma", "");
            for (JsonElement e : s.data().getAsJsonArray("theBHYT")) {
                JsonObject card = e.getAsJsonObject();
                if (str(card, "maThe").equalsIgnoreCase(number) || str(card, "soCCCD").equals(number)) {
                    JsonObject answer = card.deepCopy();
                    boolean valid = !expired(str(card, "gtTheDen"));
                    answer.addProperty("maKetQua", valid ? "000" : "010");
                    return s.success(answer);
                }
            }
            return s.failure(400, "Không tìm thấy thông tin thẻ BHYT");
        });
        s.on("themGiayTo", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject param = call.json().getAsJsonObject();
            JsonObject p = find(own, str(param, "IdBenhNhan"));
            if (p == null) {
                return s.failure(404, "Không tìm thấy hồ sơ");
            }
            JsonObject document = new JsonObject();
            document.addProperty("ID_GIAYTO", "GT" + nextId.getAndIncrement());
            document.addProperty("SO_GIAYTO", str(param, "soGiayTo"));
            document.addProperty("ID_LOAI_GIAYTO", str(param, "idLoaiGiayTo"));
            document.addProperty("LOAI_GIAYTO", nameOf("loai-giay-to", "ID", "NAME", str(param, "idLoaiGiayTo"), ""));
            document.addProperty("NGAY_CAP", str(param, "ngayCap"));
            document.addProperty("NOI_CAP", str(param, "noiCap"));
            document.addProperty("TEN_BENHNHAN", str(p, "HO_TEN"));
            synchronized (own) {
                if (!p.has("DS_GIAYTO")) {
                    p.add("DS_GIAYTO", new JsonArray());
                }
                boolean first = p.getAsJsonArray("DS_GIAYTO").size() == 0;
                document.addProperty("MAC_DINH", first || param.has("macDinh") && param.get("macDinh").getAsBoolean() ? 1 : 0);
                p.getAsJsonArray("DS_GIAYTO").add(document);
                if (document.get("MAC_DINH").getAsInt() == 1) {
                    setDefault(p, str(document, "ID_GIAYTO"));
                }
            }
            return s.success(data(str(document, "ID_GIAYTO")));
        });
        s.on("datMacDinh", call -> {
            List<JsonObject> own = profilesOf(call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            String id = str(call.json().getAsJsonObject(), "idGiayTo");
            synchronized (own) {
                for (JsonObject p : own) {
                    if (p.has("DS_GIAYTO")) {
                        for (JsonElement d : p.getAsJsonArray("DS_GIAYTO")) {
                            if (str(d.getAsJsonObject(), "ID_GIAYTO").equals(id)) {
                                setDefault(p, id);
                                return s.success(data(id));
                            }
                        }
                    }
                }
            }
            return s.failure(404, "Không tìm thấy giấy tờ");
        });
    }

    /**
     * FILE_SERVICE's upload: keeps each file (its name and size) in the store of the upload's
     * resource, and its content, and answers the address it is kept under, as a UrlFileResponse;
     * that address serves the content.
     */
    private void registerFiles() {
        s.on("uploadFile", call -> {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(call.body);
            JsonObject file = new JsonObject();
            file.addProperty("name", name.find() ? name.group(1) : "file");
            file.addProperty("size", call.body.length());
            String id = String.valueOf(nextId.getAndIncrement());
            file.addProperty("url", s.filesUrl() + "file-service/files/" + id + "/" + str(file, "name"));
            byte[] content = call.filePart("filename=\"[^\"]*\"");
            if (content != null) {
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("filename=\"[^\"]*\"\r\nContent-Type: ([^\r\n]*)").matcher(call.body);
                files.put(id, new Object[] {content, type.find() ? type.group(1) : "application/octet-stream"});
            }
            s.stored(call.path.substring(0, call.path.lastIndexOf('/'))).add(file);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", str(file, "url"));
            return s.success(answer);
        });
        s.onPath("/file-service/files/[^/]+/.*", call -> {
            Object[] file = files.get(call.path.replaceAll("^/file-service/files/([^/]+)/.*$", "$1"));
            return file == null ? s.failure(404, "Không tìm thấy tệp") : new Object[] {200, file[0], file[1]};
        });
    }

    /** Marks the profile's document of this id as its default one, whose number the profile shows. */
    private static void setDefault(JsonObject p, String id) {
        for (JsonElement d : p.getAsJsonArray("DS_GIAYTO")) {
            JsonObject document = d.getAsJsonObject();
            document.addProperty("MAC_DINH", str(document, "ID_GIAYTO").equals(id) ? 1 : 0);
            if (str(document, "ID_GIAYTO").equals(id)) {
                p.addProperty("LOAI_GIAYTO", str(document, "LOAI_GIAYTO"));
                p.addProperty("SO_CMND", str(document, "SO_GIAYTO"));
            }
        }
    }

    /** Whether a card's end date (dd/MM/yyyy) has passed. */
    static boolean expired(String end) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(end).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    /** Applies an update to the caller's profile that the body's rowIdBenhNhan names. */
    private Object[] update(BackendServer.Call call, java.util.function.BiConsumer<JsonObject, JsonObject> change) {
        List<JsonObject> own = profilesOf(call.caller());
        if (own == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonObject param = call.json().getAsJsonObject();
        JsonObject p = find(own, str(param, "rowIdBenhNhan"));
        if (p == null) {
            return s.failure(404, "Không tìm thấy hồ sơ");
        }
        synchronized (own) {
            change.accept(p, param);
        }
        return s.success(data(str(p, "ID_BENHNHAN")));
    }

    /** The caller's profiles, seeded on the first read; null for no caller. */
    List<JsonObject> profilesOf(JsonObject account) {
        if (account == null) {
            return null;
        }
        return profiles.computeIfAbsent(account.get("username").getAsString(), k -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            JsonObject self = s.data().getAsJsonObject("hoSoBanThan").deepCopy();
            self.addProperty("ID_BENHNHAN", newId(account));
            self.addProperty("HO_TEN", str(account, "hoTen"));
            self.addProperty("SO_DT", str(account, "soDienThoai"));
            list.add(self);
            for (JsonElement r : s.data().getAsJsonArray("hoSoNguoiThan")) {
                JsonObject relative = r.getAsJsonObject().deepCopy();
                relative.addProperty("ID_BENHNHAN", newId(account));
                list.add(relative);
            }
            return list;
        });
    }

    /** The profile of this id among the caller's, or null. */
    static JsonObject find(List<JsonObject> own, String id) {
        synchronized (own) {
            for (JsonObject p : own) {
                if (str(p, "ID_BENHNHAN").equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    private String newId(JsonObject account) {
        return str(account, "id") + String.format("%04d", nextId.getAndIncrement());
    }

    /** Writes what an AddPatientParam sends into a profile, with the names from the catalogs. */
    private void apply(JsonObject p, JsonObject param) {
        set(p, "HO_TEN", str(param, "fullName"));
        if (!str(param, "dateOfBirth").isEmpty()) {
            p.addProperty("NGAY_SINH", shownDate(str(param, "dateOfBirth")));
        }
        if (param.has("gender")) {
            int gender = param.get("gender").getAsInt();
            p.addProperty("ID_GIOI_TINH", gender);
            p.addProperty("GIOI_TINH", gender == 1 ? "Nam" : "Nữ");
        }
        String relation = str(param, "moiQuanHe");
        if (!relation.isEmpty()) {
            p.addProperty("ID_QUAN_HE", relation);
            p.addProperty("QUAN_HE", nameOf("quan-he", "id", "name", relation, str(param, "tenMoiQuanHe")));
        }
        String province = str(param, "provinceId");
        if (!province.isEmpty()) {
            p.addProperty("ID_TINH", province);
            p.addProperty("TEN_TINH", nameOf("tinh-thanh", "tinhThanhId", "tenTinh", province, str(param, "tenTinhThanh")));
        }
        String district = str(param, "districtId");
        if (!district.isEmpty()) {
            p.addProperty("ID_QUAN_HUYEN", district);
            p.addProperty("TEN_QUAN_HUYEN", nameOf("quan-huyen", "maQuan", "tenQuanHuyen", district, str(param, "tenQuan")));
        }
        String ward = str(param, "phuongId");
        if (!ward.isEmpty()) {
            p.addProperty("ID_PHUONG_XA", ward);
            p.addProperty("TEN_PHUONG_XA", nameOf("phuong-xa", "MA_PHUONG_XA", "TEN_PHUONG_XA", ward, str(param, "tenPhuong")));
        }
        set(p, "SO_NHA", str(param, "address"));
        set(p, "SO_BHYT", str(param, "soBHYT"));
        set(p, "NOI_DKKCB_BHYT", str(param, "noiDKKCBBHYT"));
        set(p, "DIACHI_BHYT", str(param, "diaChiBHYT"));
        set(p, "NGAY_BHYT", str(param, "ngayBHYT"));
        set(p, "ANH_BHYT", str(param, "anhBHYT"));
        set(p, "SO_CMND", str(param, "soCMND"));
        set(p, "NGAY_CAP_CMND", str(param, "ngayCapCMND"));
        set(p, "NOI_CAP_CMND", str(param, "noiCapCMND"));
        set(p, "DAN_TOC", str(param, "tendantoc"));
        set(p, "QUOC_TICH", str(param, "tenquoctich"));
        set(p, "NGHE_NGHIEP", str(param, "tennghenghiep"));
        set(p, "SO_DT", str(param, "sdtBenhNhan"));
        set(p, "NGUOI_LIENHE", str(param, "nguoiLienHe"));
        set(p, "SDT_NGUOI_LIENHE", str(param, "sdtNguoiLienHe"));
        set(p, "QUANHE_NGUOI_LIENHE", str(param, "quanHeNguoiLienHe"));
        set(p, "ID_TINH_KHAISINH", str(param, "idTinhKhaiSinh"));
        set(p, "TINH_KHAISINH", str(param, "tenTinhThanhKS"));
        set(p, "ID_TINH_THUONGTRU", str(param, "idTinhThuongTru"));
        set(p, "MA_QUAN_THUONGTRU", str(param, "idQuanThuongTru"));
        set(p, "MA_PHUONG_THUONGTRU", str(param, "idPhuongThuongTru"));
        set(p, "DIACHI_THUONGTRU", str(param, "diaChiThuongTru"));
    }

    /** The name of a catalog entry by its id, or the name the app sent with it. */
    String nameOf(String catalog, String idKey, String nameKey, String id, String sent) {
        JsonElement list = s.data().get(catalog);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(str(o, idKey))) {
                    return str(o, nameKey);
                }
            }
        }
        return sent.isEmpty() ? id : sent;
    }

    /** A birth date as the server gives it back (dd/MM/yyyy), from the yyyy-MM-dd the app sends. */
    static String shownDate(String sent) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
            in.setLenient(false);
            return new SimpleDateFormat("dd/MM/yyyy").format(in.parse(sent));
        } catch (ParseException e) {
            return sent;
        }
    }

    static JsonObject data(String value) {
        JsonObject d = new JsonObject();
        d.addProperty("data", value);
        return d;
    }

    private static void set(JsonObject p, String key, String value) {
        if (!value.isEmpty()) {
            p.addProperty(key, value);
        }
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) {
                return str(o, k);
            }
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
