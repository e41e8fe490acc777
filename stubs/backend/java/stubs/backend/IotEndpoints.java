// Part of the stand-in for the app's backend: IoT health readings (kept per patient profile and
// read back as history and latest values), the profiles followed for monitoring, hospitals'
// monitoring (requests by the user, proposals by hospitals, accept, reject, cancel) and shares of
// readings with other users, kept in memory. Provinces, districts, hospitals and the hospitals'
// proposals come from data/iot.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class IotEndpoints implements BackendServer.Endpoints {
    private BackendServer s;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** By account user name: the profiles followed (HoSoTheoDoi). */
    private final Map<String, List<JsonObject>> followed = new ConcurrentHashMap<>();
    /** By account user name: the readings sent (IotIndex, with idBenhNhan). */
    private final Map<String, List<JsonObject>> readings = new ConcurrentHashMap<>();
    /** By account user name: the hospitals asked to monitor (BenhVienTheoDoi). */
    private final Map<String, List<JsonObject>> requests = new ConcurrentHashMap<>();
    /** By account user name: the hospitals' proposals (BenhVienTheoDoi), seeded from the data. */
    private final Map<String, List<JsonObject>> proposals = new ConcurrentHashMap<>();
    /** Every share of readings (HoSoChiaSe), whoever made it. */
    private final List<JsonObject> shares = new ArrayList<>();
    /** By share id: the user name of the account that made it. */
    private final Map<String, String> owners = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        s = server;
        // Monitoring profiles and readings.
        s.on("danhSachTheoDoiIot", call -> {
            List<JsonObject> own = of(followed, call.caller());
            return own == null ? s.failure(401, "Unauthorized") : s.success(BackendServer.paged(copy(own)));
        });
        s.on("guiHoSoTheoDoi", call -> {
            List<JsonObject> own = of(followed, call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            String id = str(call.json().getAsJsonObject(), "idBenhNhan");
            JsonObject profile = profileOf(call, id);
            if (profile == null) {
                return s.failure(400, "Không tìm thấy hồ sơ");
            }
            synchronized (own) {
                own.removeIf(p -> id.equals(str(p, "idBenhNhan")));
                JsonObject p = new JsonObject();
                p.addProperty("idBenhNhan", id);
                p.addProperty("hoTen", str(profile, "HO_TEN"));
                p.addProperty("hoTenIot", str(profile, "HO_TEN"));
                p.addProperty("quanHe", str(profile, "QUAN_HE"));
                p.addProperty("gioiTinh", str(profile, "GIOI_TINH"));
                p.addProperty("ngaySinh", str(profile, "NGAY_SINH"));
                p.add("benhVienTheoDoiList", new JsonArray());
                own.add(p);
            }
            return s.success(ok());
        });
        s.on("guiThongTinDoSucKhoe", call -> {
            List<JsonObject> own = of(readings, call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject body = call.json().getAsJsonObject();
            String when = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
            synchronized (own) {
                for (JsonElement e : body.getAsJsonArray("danhSachChiSo")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("maBenhNhan", str(body, "idBenhNhan"));
                    r.addProperty("device", str(body, "maThietBi"));
                    r.addProperty("datetime", when);
                    own.add(0, r);
                }
            }
            return s.success(ok());
        });
        s.on("danhSachDoSucKhoe", call -> readingsOf(call, false));
        s.on("danhSachDoGanNhat", call -> readingsOf(call, true));

        // Monitoring by hospitals.
        s.on("danhSachTinhCoBenhVien", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("iot-tinh"))));
        s.on("danhSachHuyenCoBenhVien", call -> {
            String tinh = call.params().getOrDefault("maTinh", call.params().get("idTinh"));
            return s.success(BackendServer.paged(where(s.data().getAsJsonArray("iot-huyen"), "maTinh", tinh)));
        });
        s.on("danhSachBenhVienIot", call -> {
            JsonArray hospitals = where(s.data().getAsJsonArray("iot-benh-vien"), "maTinh", call.params().get("maTinh"));
            String huyen = call.params().get("maHuyen");
            return s.success(BackendServer.paged(huyen == null || huyen.isEmpty() ? hospitals : where(hospitals, "maHuyen", huyen)));
        });
        s.on("danhSachDangKyBenhVien", call -> {
            List<JsonObject> own = of(requests, call.caller());
            return own == null ? s.failure(401, "Unauthorized") : s.success(BackendServer.paged(copy(own)));
        });
        s.on("danhSachBenhVienDeNghi", call -> {
            List<JsonObject> own = of(proposals, call.caller());
            return own == null ? s.failure(401, "Unauthorized") : s.success(BackendServer.paged(copy(own)));
        });
        s.on("guiDangKyBenhVien", call -> {
            List<JsonObject> own = of(requests, call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject body = call.json().getAsJsonObject();
            JsonObject hospital = null;
            for (JsonElement h : s.data().getAsJsonArray("iot-benh-vien")) {
                if (str(h.getAsJsonObject(), "maBenhVien").equals(str(body, "maBenhVien"))) {
                    hospital = h.getAsJsonObject();
                }
            }
            JsonObject profile = profileOf(call, str(body, "idBenhNhan"));
            if (hospital == null || profile == null) {
                return s.failure(400, "Không tìm thấy bệnh viện hoặc hồ sơ");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId.getAndIncrement()));
            r.addProperty("idBenhNhan", str(body, "idBenhNhan"));
            r.addProperty("maBenhVien", str(hospital, "maBenhVien"));
            r.addProperty("tenBenhVien", str(hospital, "tenBenhVien"));
            r.addProperty("hoTen", str(profile, "HO_TEN"));
            r.addProperty("soDienThoai", str(profile, "SO_DT"));
            r.addProperty("ngaySinh", str(profile, "NGAY_SINH"));
            r.addProperty("gioiTinh", str(profile, "GIOI_TINH"));
            r.addProperty("maBhxh", str(profile, "SO_BHYT"));
            r.addProperty("ghiChu", str(body, "ghiChu"));
            r.addProperty("trangThai", 0);
            r.addProperty("lyDoHuyHoacTuChoi", "");
            own.add(0, r);
            return s.success(ok());
        });
        s.on("huyDangKyBenhVien", call -> setState(call, requests, 3));
        s.on("dongYBenhVienDeNghi", call -> setState(call, proposals, 1));
        s.on("tuChoiBenhVienDeNghi", call -> setState(call, proposals, 2));

        // Shares of readings with other users (iot-chiase).
        s.on("loadHoSoChiaSeIOT", call -> {
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray items = new JsonArray();
            Object[] reply = s.answerAs("getHoSoCaNhan", call);
            if (reply != null && reply[1] instanceof JsonObject && ((JsonObject) reply[1]).has("object")) {
                for (JsonElement p : ((JsonObject) reply[1]).getAsJsonObject("object").getAsJsonArray("data")) {
                    items.add(patient(str(p.getAsJsonObject(), "ID_BENHNHAN"), str(p.getAsJsonObject(), "HO_TEN")));
                }
            }
            return s.success(items);
        });
        s.on("loadHoSoDuocChiaSeIOT", call -> {
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray items = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject share : sharesWith(call.caller())) {
                if (!seen.contains(str(share, "patientId"))) {
                    seen.add(str(share, "patientId"));
                    items.add(patient(str(share, "patientId"), str(share, "fullName")));
                }
            }
            return s.success(items);
        });
        s.on("themHoSoChiaSe", call -> {
            JsonObject me = call.caller();
            if (me == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject body = call.json().getAsJsonObject();
            JsonObject profile = profileOf(call, str(body, "patientId"));
            if (profile == null) {
                return s.failure(400, "Không tìm thấy hồ sơ");
            }
            String phone = str(body, "sharedPhoneNumber").trim();
            JsonObject other = null;
            for (JsonObject a : s.accounts().values()) {
                if (phone.equals(str(a, "soDienThoai")) || phone.equals(str(a, "username"))) {
                    other = a;
                }
            }
            if (other == null) {
                return s.failure(400, "Số điện thoại chưa có tài khoản");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId.getAndIncrement()));
            r.addProperty("systemCode", "IOT");
            r.addProperty("patientId", str(body, "patientId"));
            r.addProperty("patientCode", str(body, "patientId"));
            r.addProperty("fullName", str(profile, "HO_TEN"));
            r.addProperty("phoneNumber", str(me, "soDienThoai"));
            r.addProperty("sharedPhoneNumber", phone);
            r.addProperty("sharedFullName", str(other, "hoTen"));
            r.addProperty("relationship", str(body, "relationship"));
            r.addProperty("indexCodes", str(body, "indexCodes"));
            r.addProperty("isShareThreshold", body.has("isShareThreshold") && body.get("isShareThreshold").getAsBoolean());
            r.addProperty("isShareHealthCheck", body.has("isShareHealthCheck") && body.get("isShareHealthCheck").getAsBoolean());
            // Waiting for the other account's answer (1), as the shares' list shows it.
            r.addProperty("status", 1);
            String now = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
            r.addProperty("createdAt", now);
            r.addProperty("updatedAt", now);
            synchronized (shares) {
                shares.add(0, r);
                owners.put(str(r, "id"), str(me, "username"));
            }
            // The other account's inbox gets the share, which its notice opens.
            JsonObject notice = new JsonObject();
            notice.addProperty("id", 1000 + Integer.parseInt(str(r, "id")));
            notice.addProperty("tieuDe", "Chia sẻ chỉ số sức khỏe");
            notice.addProperty("noiDung", str(me, "hoTen") + " chia sẻ chỉ số sức khỏe của " + str(profile, "HO_TEN") + " với bạn");
            notice.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            notice.addProperty("isRead", false);
            notice.addProperty("isDeleted", false);
            notice.addProperty("loaiThongBao", "IOT_CHIASE");
            notice.addProperty("maTrangThai", "1");
            notice.addProperty("objectId", str(r, "id"));
            notice.addProperty("metaData", r.toString());
            ShellEndpoints.notices(s, str(other, "username")).add(0, notice);
            return s.success(ok());
        });
        // The shares that the caller made (list-sharing) and those made with the caller
        // (list-shared), of one profile when patientId is given.
        s.on("loadDanhSachChiaSe", call -> shareList(call, false));
        s.on("loadDanhSachDuocChiaSe", call -> shareList(call, true));
        s.on("updateTrangThai", call -> {
            JsonObject share = shareOf(call, call.path.replaceAll(".*/iot-chiase/([^/]+)/status$", "$1"));
            if (share == null) {
                return s.failure(404, "Không tìm thấy chia sẻ");
            }
            share.addProperty("status", call.json().getAsJsonObject().get("trangThai").getAsInt());
            share.addProperty("updatedAt", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            return s.success(share.deepCopy());
        });
        s.on("xoaHoSoDangChiaSe", call -> {
            JsonObject share = shareOf(call, call.last());
            if (share == null) {
                return s.failure(404, "Không tìm thấy chia sẻ");
            }
            synchronized (shares) {
                shares.remove(share);
            }
            return s.success(ok());
        });
        // The shared profile's readings, of the codes shared: paged, and the latest of each code.
        s.on("loadDsDoSucKhoe", call -> {
            JsonArray items = sharedReadings(call, call.path.replaceAll(".*/iot-chiase/([^/]+)/list-details-shared$", "$1"), false);
            if (items == null) {
                return s.failure(404, "Không tìm thấy chia sẻ");
            }
            String code = call.params().get("indexCode");
            return s.success(page(code == null || code.isEmpty() ? items : where(items, "indexType", code), call));
        });
        s.on("loadDSTheoDoiChiSo", call -> {
            JsonArray items = sharedReadings(call, call.path.replaceAll(".*/iot-chiase/([^/]+)/last-details-shared$", "$1"), true);
            return items == null ? s.failure(404, "Không tìm thấy chia sẻ") : s.success(items);
        });
    }

    private static JsonObject patient(String id, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("patientId", id);
        p.addProperty("fullName", name);
        return p;
    }

    /** The shares made with that account (to its phone number). */
    private List<JsonObject> sharesWith(JsonObject account) {
        List<JsonObject> with = new ArrayList<>();
        synchronized (shares) {
            for (JsonObject share : shares) {
                String phone = str(share, "sharedPhoneNumber");
                if (phone.equals(str(account, "soDienThoai")) || phone.equals(str(account, "username"))) {
                    with.add(share);
                }
            }
        }
        return with;
    }

    /** The caller's shares (made by the caller, or with the caller, for `withMe`), one page. */
    private Object[] shareList(BackendServer.Call call, boolean withMe) {
        JsonObject me = call.caller();
        if (me == null) {
            return s.failure(401, "Unauthorized");
        }
        String patient = call.params().get("patientId");
        JsonArray items = new JsonArray();
        List<JsonObject> with = sharesWith(me);
        synchronized (shares) {
            for (JsonObject share : shares) {
                boolean listed = withMe ? with.contains(share) : str(me, "username").equals(owners.get(str(share, "id")));
                if (listed && (patient == null || patient.isEmpty() || patient.equals(str(share, "patientId")))) {
                    // phoneNumber is the other party's: the owner's (as kept) for the recipient,
                    // the recipient's for the owner.
                    JsonObject item = share.deepCopy();
                    item.addProperty("phoneNumber", withMe ? str(share, "phoneNumber") : str(share, "sharedPhoneNumber"));
                    items.add(item);
                }
            }
        }
        return s.success(page(items, call));
    }

    /** The share of that id, when the caller made it or it was made with the caller. */
    private JsonObject shareOf(BackendServer.Call call, String id) {
        JsonObject me = call.caller();
        if (me == null) {
            return null;
        }
        List<JsonObject> with = sharesWith(me);
        synchronized (shares) {
            for (JsonObject share : shares) {
                if (str(share, "id").equals(id)
                        && (str(me, "username").equals(owners.get(id)) || with.contains(share))) {
                    return share;
                }
            }
        }
        return null;
    }

    /** The readings that a share (by its id or its patient code) lets the caller see; only the latest of each code for `latest`. */
    private JsonArray sharedReadings(BackendServer.Call call, String key, boolean latest) {
        JsonObject me = call.caller();
        if (me == null) {
            return null;
        }
        JsonObject share = null;
        synchronized (shares) {
            for (JsonObject sh : shares) {
                if ((str(sh, "id").equals(key) || str(sh, "patientCode").equals(key))
                        && (str(me, "username").equals(owners.get(str(sh, "id"))) || sharesWith(me).contains(sh))) {
                    share = sh;
                }
            }
        }
        if (share == null) {
            return null;
        }
        List<String> codes = List.of(str(share, "indexCodes").split(","));
        List<JsonObject> own = readings.get(owners.get(str(share, "id")));
        JsonArray items = new JsonArray();
        List<String> seen = new ArrayList<>();
        if (own != null) {
            synchronized (own) {
                for (JsonObject r : own) {
                    String code = str(r, "indexType");
                    if (str(share, "patientId").equals(str(r, "maBenhNhan")) && codes.contains(code)
                            && !(latest && seen.contains(code))) {
                        seen.add(code);
                        items.add(r.deepCopy());
                    }
                }
            }
        }
        return items;
    }

    /** One page of items in the QLHK page form (DanhSachIOTChiaSe). */
    private static JsonObject page(JsonArray all, BackendServer.Call call) {
        int size = intParam(call, "size", 10);
        int number = Math.max(1, intParam(call, "page", 1));
        JsonArray records = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            records.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("recordCount", all.size());
        p.addProperty("pageCount", (all.size() + size - 1) / size);
        p.addProperty("currentPage", number);
        p.addProperty("pageSize", size);
        p.add("records", records);
        return p;
    }

    private static int intParam(BackendServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.params().get(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Sets the state (and the reason given) of the caller's request or proposal whose id the body names. */
    private Object[] setState(BackendServer.Call call, Map<String, List<JsonObject>> lists, int state) {
        List<JsonObject> own = of(lists, call.caller());
        if (own == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonObject body = call.json().getAsJsonObject();
        synchronized (own) {
            for (JsonObject r : own) {
                if (str(r, "id").equals(str(body, "idDeNghi"))) {
                    r.addProperty("trangThai", state);
                    r.addProperty("lyDoHuyHoacTuChoi", str(body, "lyDo"));
                    return s.success(ok());
                }
            }
        }
        return s.failure(404, "Không tìm thấy yêu cầu");
    }

    /** The caller's readings of one profile, of the codes asked for; only the latest of each code for `latest`. */
    private Object[] readingsOf(BackendServer.Call call, boolean latest) {
        List<JsonObject> own = of(readings, call.caller());
        if (own == null) {
            return s.failure(401, "Unauthorized");
        }
        String patient = call.params().get("idBenhNhan");
        String codes = call.params().get("maChiSo");
        JsonArray items = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (own) {
            for (JsonObject r : own) {
                String code = str(r, "indexType");
                if ((patient == null || patient.equals(str(r, "maBenhNhan")))
                        && (codes == null || List.of(codes.split(",")).contains(code))
                        && !(latest && seen.contains(code))) {
                    seen.add(code);
                    items.add(r.deepCopy());
                }
            }
        }
        return s.success(BackendServer.paged(items));
    }

    /** The caller's patient profile of that id, as the patient profiles' endpoint (area "patient") gives it. */
    private JsonObject profileOf(BackendServer.Call call, String id) {
        Object[] reply = s.answerAs("getHoSoCaNhan", call);
        if (reply != null && reply[1] instanceof JsonObject && ((JsonObject) reply[1]).has("object")) {
            for (JsonElement p : ((JsonObject) reply[1]).getAsJsonObject("object").getAsJsonArray("data")) {
                if (str(p.getAsJsonObject(), "ID_BENHNHAN").equals(id)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> of(Map<String, List<JsonObject>> lists, JsonObject account) {
        if (account == null) {
            return null;
        }
        return lists.computeIfAbsent(account.get("username").getAsString(), k -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            if (lists == proposals) {
                for (JsonElement p : s.data().getAsJsonArray("iot-de-nghi")) {
                    JsonObject proposal = p.getAsJsonObject().deepCopy();
                    proposal.addProperty("id", String.valueOf(nextId.getAndIncrement()));
                    proposal.addProperty("hoTen", str(account, "hoTen"));
                    proposal.addProperty("soDienThoai", str(account, "soDienThoai"));
                    list.add(proposal);
                }
            }
            return list;
        });
    }

    private static JsonArray copy(List<JsonObject> list) {
        JsonArray items = new JsonArray();
        synchronized (list) {
            for (JsonObject o : list) {
                items.add(o.deepCopy());
            }
        }
        return items;
    }

    private static JsonArray where(JsonArray all, String key, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement e : all) {
            if (value == null || value.isEmpty() || value.equals(str(e.getAsJsonObject(), key))) {
                items.add(e);
            }
        }
        return items;
    }

    /** The DefaultResponse that a write answers. */
    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("data", "");
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
