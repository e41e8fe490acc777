// Part of the stand-in for the app's backend: the account's self-declared medical records (y bạ tự
// khai) of the records service (QLHK), kept in memory per account (in the generic store, under
// /medical/<kind>/<user name>). The add and edit endpoints keep the record the app sent (the add
// with each section's picture links as its anhChung, anhXetNghiem and anhDonThuoc lists of
// {id, linkHinh}, as the detail gives them), the list endpoint gives it back in the list's shape
// (ThongTinChiaSe), the detail endpoint the whole record, the delete endpoint removes the one
// record. Answers are in the records service's form (BaseResponseQLHK: errorCode 0 and result).
// Allergies (tiền sử dị ứng) of the account's profiles, kept the same way under
// /medical/allergies/<user name>: the add, edit and delete endpoints change them, the per-profile
// list reads them back, and the self-declared histories list the profiles (names from the account's
// patient profiles) that have any. Sharing: a share names the record (or all
// records) and the receiving account's phone number; the sharing history lists the account's shares,
// stopping one marks it stopped, and the receiving account lists the records shared with it. The file
// service (PatientEndpoints) keeps the records' pictures and serves them under the links it answers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class MedicalEndpoints implements BackendServer.Endpoints {
    private BackendServer s;
    private final AtomicLong nextId = new AtomicLong(1);

    @Override
    public void register(BackendServer server) {
        s = server;
        allergies();
        sharing();
        // The account's profiles that a record can be kept for: the account holder first.
        s.on("loadHoSo", call -> {
            JsonObject caller = call.caller();
            if (caller == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            return qlhk(0, profiles(caller));
        });
        s.on("themYBa", call -> {
            List<JsonElement> own = of("/medical/yba/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = call.json().getAsJsonObject();
            if (str(obj(r, "thongTinChung"), "noiKham").isBlank()) {
                return qlhk(1, new JsonPrimitive("Bạn chưa nhập nơi khám"));
            }
            r.addProperty("maBA", String.valueOf(nextId.getAndIncrement()));
            r.addProperty("createDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            // Each section's picture links become the record's picture list of that section, each
            // with an id of its own.
            String[] sections = {"thongTinChung", "anhChung", "xetNghiem", "anhXetNghiem", "donThuoc", "anhDonThuoc"};
            for (int i = 0; i < sections.length; i += 2) {
                JsonObject section = obj(r, sections[i]);
                JsonArray pictures = new JsonArray();
                for (JsonElement link : section.has("danhSachHinhAnh") ? section.getAsJsonArray("danhSachHinhAnh") : new JsonArray()) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("id", nextId.getAndIncrement());
                    picture.add("linkHinh", link);
                    pictures.add(picture);
                }
                r.add(sections[i + 1], pictures);
            }
            own.add(r);
            return qlhk(0, new JsonPrimitive("Thêm y bạ thành công"));
        });
        s.on("chinhSuaYBa", call -> {
            List<JsonElement> own = of("/medical/yba/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = call.json().getAsJsonObject();
            JsonObject old = find(own, "maBA", str(r, "maBA"));
            if (old == null) {
                return qlhk(1, new JsonPrimitive("Không tìm thấy y bạ"));
            }
            for (String key : r.keySet()) {
                if (!key.equals("createDate")) {
                    old.add(key, r.get(key));
                }
            }
            return qlhk(0, new JsonPrimitive("Cập nhật y bạ thành công"));
        });
        s.on("chiTietYBa", call -> {
            List<JsonElement> own = of("/medical/yba/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = find(own, "maBA", call.last());
            return r == null ? qlhk(1, new JsonPrimitive("Không tìm thấy y bạ")) : qlhk(0, r);
        });
        s.on("xoaYBa", call -> {
            List<JsonElement> own = of("/medical/yba/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = find(own, "maBA", call.last());
            if (r == null) {
                return qlhk(1, new JsonPrimitive("Không tìm thấy y bạ"));
            }
            own.remove(r);
            return qlhk(0, new JsonPrimitive("Xóa y bạ thành công"));
        });
        // share=0: the account's own records; share=1: the records others shared with it. A
        // maBenhNhan of -1 (or none) means every profile.
        s.on("loadDsYBa", call -> {
            JsonObject caller = call.caller();
            if (caller == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            String patient = call.params().getOrDefault("maBenhNhan", "-1");
            JsonArray items = new JsonArray();
            if ("1".equals(call.params().get("share"))) {
                return qlhk(0, sharedWith(caller));
            }
            JsonArray people = profiles(caller);
            for (JsonElement e : new ArrayList<>(of("/medical/yba/", caller))) {
                JsonObject r = e.getAsJsonObject();
                JsonObject general = obj(r, "thongTinChung");
                String id = str(general, "maBenhNhan");
                if (!patient.equals("-1") && !patient.isEmpty() && !patient.equals(id)) {
                    continue;
                }
                items.add(row(r, people));
            }
            return qlhk(0, items);
        });
    }

    private void sharing() {
        s.on("chiaSeLichSu", call -> {
            List<JsonElement> own = of("/medical/shares/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = call.json().getAsJsonObject();
            JsonObject to = null;
            for (JsonObject account : s.accounts().values()) {
                if (str(r, "soDienThoai").equals(str(account, "soDienThoai"))) {
                    to = account;
                }
            }
            if (to == null) {
                return qlhk(1, new JsonPrimitive("Số điện thoại chưa có tài khoản"));
            }
            r.addProperty("id", nextId.getAndIncrement());
            r.addProperty("hoTen", str(to, "hoTen"));
            r.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            r.addProperty("trangThai", 1);
            own.add(r);
            return qlhk(0, new JsonPrimitive("Chia sẻ thành công"));
        });
        s.on("dsLichSu", call -> {
            List<JsonElement> own = of("/medical/shares/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonArray items = new JsonArray();
            new ArrayList<>(own).forEach(items::add);
            return qlhk(0, items);
        });
        // By path: the national record's sharing (HSSK area) has a dungChiaSe of its own.
        s.onPath("/patient_api/api/vncare/yba/v1/dung-chia-se/.*", call -> {
            List<JsonElement> own = of("/medical/shares/", call.caller());
            if (own == null) {
                return qlhk(401, new JsonPrimitive("Unauthorized"));
            }
            JsonObject r = find(own, "id", call.last());
            if (r == null) {
                return qlhk(1, new JsonPrimitive("Không tìm thấy lượt chia sẻ"));
            }
            r.addProperty("trangThai", 0);
            return qlhk(0, new JsonPrimitive("Dừng chia sẻ thành công"));
        });
    }

    /** The records that other accounts share with the caller (their shares that are on). */
    private JsonArray sharedWith(JsonObject caller) {
        JsonArray items = new JsonArray();
        for (JsonObject owner : s.accounts().values()) {
            for (JsonElement e : new ArrayList<>(s.stored("/medical/shares/" + str(owner, "username")))) {
                JsonObject share = e.getAsJsonObject();
                if (!str(share, "soDienThoai").equals(str(caller, "soDienThoai")) || !str(share, "trangThai").equals("1")) {
                    continue;
                }
                for (JsonElement r : new ArrayList<>(s.stored("/medical/yba/" + str(owner, "username")))) {
                    JsonObject record = r.getAsJsonObject();
                    if (str(share, "loai").equals("2") || str(share, "yBaId").equals(str(record, "maBA"))) {
                        JsonObject item = row(record, profiles(owner));
                        item.addProperty("idYBaChiaSe", share.get("id").getAsLong());
                        item.addProperty("trangThai", 1);
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    private void allergies() {
        s.on("themDiUng", call -> {
            List<JsonElement> own = of("/medical/allergies/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject r = call.json().getAsJsonObject();
            if (str(r, "idBenhNhan").isBlank()) {
                return s.failure(400, "Bạn chưa chọn hồ sơ");
            }
            if (str(r, "chatGayDiUng").isBlank()) {
                return s.failure(400, "Bạn chưa nhập chất gây dị ứng");
            }
            r.addProperty("id", String.valueOf(nextId.getAndIncrement()));
            own.add(r);
            return s.success(r);
        });
        s.on("suaDiUng", call -> {
            List<JsonElement> own = of("/medical/allergies/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject old = find(own, "id", call.last());
            if (old == null) {
                return s.failure(404, "Không tìm thấy dị ứng");
            }
            JsonObject r = call.json().getAsJsonObject();
            for (String key : r.keySet()) {
                if (!key.equals("id")) {
                    old.add(key, r.get(key));
                }
            }
            return s.success(old);
        });
        s.on("xoaDiUng", call -> {
            List<JsonElement> own = of("/medical/allergies/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject old = find(own, "id", call.last());
            if (old == null) {
                return s.failure(404, "Không tìm thấy dị ứng");
            }
            own.remove(old);
            return s.success(new JsonObject());
        });
        s.on("loadDsDiUng", call -> {
            List<JsonElement> own = of("/medical/allergies/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : new ArrayList<>(own)) {
                if (str(e.getAsJsonObject(), "idBenhNhan").equals(call.last())) {
                    items.add(e);
                }
            }
            return s.success(BackendServer.paged(items));
        });
        // The profiles that have allergies, named as the account's patient profiles name them.
        s.on("loadDsHoSoTuKhai", call -> {
            List<JsonElement> own = of("/medical/allergies/", call.caller());
            if (own == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray people = new JsonArray();
            Object[] reply = s.answerAs("getHoSoCaNhan", call);
            if (reply != null && reply[1] instanceof JsonObject) {
                JsonObject page = obj((JsonObject) reply[1], "object");
                if (page.has("data") && page.get("data").isJsonArray()) {
                    people = page.getAsJsonArray("data");
                }
            }
            JsonArray items = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement e : new ArrayList<>(own)) {
                String id = str(e.getAsJsonObject(), "idBenhNhan");
                if (seen.contains(id)) {
                    continue;
                }
                seen.add(id);
                JsonObject person = find(people, "ID_BENHNHAN", id);
                JsonObject item = new JsonObject();
                item.addProperty("idBenhNhan", id);
                item.addProperty("hoTen", person == null ? "" : str(person, "HO_TEN"));
                item.addProperty("quanHe", person == null ? "" : str(person, "QUAN_HE"));
                items.add(item);
            }
            // The list of profiles that follow themselves comes under its own key.
            JsonObject page = new JsonObject();
            page.add("danhSachTuTheoDoi", items);
            return s.success(page);
        });
    }

    /** A record as the list gives it (ThongTinChiaSe's fields). */
    private static JsonObject row(JsonObject r, JsonArray people) {
        JsonObject general = obj(r, "thongTinChung");
        JsonObject item = new JsonObject();
        item.addProperty("maBA", Long.parseLong(str(r, "maBA")));
        JsonObject person = find(people, "idBenhNhan", str(general, "maBenhNhan"));
        if (person == null) {
            person = people.get(0).getAsJsonObject();
        }
        item.add("maBenhNhan", person.get("idBenhNhan"));
        item.addProperty("hoTenBenhNhan", str(person, "hoTen"));
        item.addProperty("quanHe", str(person, "quanHe"));
        item.addProperty("noiKham", str(general, "noiKham"));
        // The list gives the start as a date-time, as the server does.
        String start = str(general, "batDau");
        item.addProperty("batDau", start.length() == 10 ? start + "T00:00:00" : start);
        item.addProperty("ketLuan", str(general, "ketLuan"));
        item.addProperty("createDate", str(r, "createDate"));
        return item;
    }

    /** The account holder's own profile (HoSoChiaSeLichSuKham's fields). */
    private static JsonArray profiles(JsonObject caller) {
        JsonArray list = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("idBenhNhan", caller.has("id") ? caller.get("id").getAsInt() : 1);
        self.addProperty("rowIdBenhNhan", str(caller, "username"));
        self.addProperty("hoTen", str(caller, "hoTen"));
        self.addProperty("ngaySinh", str(caller, "ngaySinh"));
        self.addProperty("gioiTinh", str(caller, "gioiTinh"));
        self.addProperty("idQuanHe", 0);
        self.addProperty("quanHe", "Bản thân");
        list.add(self);
        return list;
    }

    /** The account's items of one kind, in the generic store. */
    private List<JsonElement> of(String kind, JsonObject caller) {
        return caller == null ? null : s.stored(kind + caller.get("username").getAsString());
    }

    private static JsonObject find(Iterable<JsonElement> items, String key, String id) {
        synchronized (items) {
            for (JsonElement item : items) {
                if (str(item.getAsJsonObject(), key).equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A reply in the records service's form (BaseResponseQLHK). */
    private static Object[] qlhk(int errorCode, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", errorCode);
        r.addProperty("state", errorCode == 0);
        r.add("result", result);
        return new Object[] {errorCode == 401 ? 401 : 200, r};
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }
}
