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
