// Part of the stand-in for the app's backend: the national health record (HSSK) of each account,
// the household members that a record id can be linked from, the record's sections (from
// data/hssk.json) and the sharing requests between accounts, kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class HsskEndpoints implements BackendServer.Endpoints {
    private BackendServer s;
    /** Sharing requests: requester (tKid), record owner (tkIdChiaSe), state (0 waiting, 1 shared). */
    private final List<JsonObject> shares = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("getNhanKhau", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("nhan-khau-hgd"))));
        s.on("luuMaDinhDanhHssk", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject member = call.json().getAsJsonObject();
            account.addProperty("maDinhDanhHssk", str(member, "maDinhDanh"));
            return s.success(member);
        });
        s.on("huyLienKetHSSK", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            account.addProperty("maDinhDanhHssk", "");
            return s.success(new JsonObject());
        });
        s.on("getHoSoSucKhoe", call -> call.caller() == null ? s.failure(401, "Unauthorized")
                : s.success(record(call.caller())));
        s.on("getHoSoSucKhoe2", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject answer = new JsonObject();
            answer.add("thongTinHoSoSucKhoe", record(account));
            answer.add("countHoSoChiaSe", counts(account));
            answer.add("nguoiCanChamSoc", new JsonArray());
            return s.success(answer);
        });
        // Each section is the asked record's (pId), or the caller's own record's when no pId is sent.
        s.on("getThongTinHanhChinh", call -> s.success(person(pId(call))));
        s.on("getThongTinTienSu", call -> s.success(section("thong-tin-tien-su", pId(call))));
        s.on("getThongTinSinhSan", call -> s.success(section("thong-tin-sinh-san", pId(call))));
        s.on("getDsLichSuKCB", call -> s.success(BackendServer.paged(rows("lich-su-kcb", pId(call)))));
        s.on("getChiTietLichSuKCB", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement d : rows("chi-tiet-lich-su-kcb", pId(call))) {
                if (str(d.getAsJsonObject(), "ma_hsba").equals(call.params().get("documentId"))) {
                    details.add(d);
                }
            }
            return s.success(BackendServer.paged(details));
        });
        s.on("getDsThongTinTiemChung", call -> {
            String antigen = call.params().get("maKhangNguyen");
            JsonArray doses = new JsonArray();
            for (JsonElement d : rows("tien-su-tiem-chung", pId(call))) {
                boolean has = antigen == null || antigen.isEmpty();
                for (JsonElement k : d.getAsJsonObject().getAsJsonArray("khangNguyens")) {
                    has |= str(k.getAsJsonObject(), "ma").equals(antigen);
                }
                if (has) {
                    doses.add(d);
                }
            }
            return s.success(BackendServer.paged(doses));
        });
        s.on("getDanhMucKhangNguyen", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("danh-muc-khang-nguyen"))));
        s.on("getDsQuanHeGiaDinh", call -> s.success(BackendServer.paged(rows("quan-he-gia-dinh", pId(call)))));

        s.on("guiYeuCauChiaSe", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject wanted = call.json().getAsJsonObject();
            JsonObject owner = ownerOf(str(wanted, "maDinhDanh"), str(wanted, "userId"));
            if (owner == null) {
                return s.failure(400, "Không tìm thấy hồ sơ sức khỏe");
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", String.valueOf(nextId.getAndIncrement()));
            share.addProperty("tKid", str(account, "id"));
            share.addProperty("nguoiDuocChiaSe", str(record(owner), "maDinhDanh"));
            share.addProperty("tenNguoiDuocChiaSe", str(account, "hoTen"));
            share.addProperty("tkIdChiaSe", str(owner, "id"));
            share.addProperty("tenDinhDanhDuocChiaSe", str(record(owner), "hoTen"));
            share.addProperty("ngaySinh", str(record(owner), "ngaySinh"));
            share.addProperty("ngaySinhNguoiDuocChiaSe", str(record(account), "ngaySinh"));
            share.addProperty("maDinhDanh", str(record(owner), "maDinhDanh"));
            share.addProperty("tinhTrang", 0);
            synchronized (shares) {
                shares.add(share);
            }
            return s.success(record(owner));
        });
        s.on("getChoChiaSe", call -> list(call.caller(), "tkIdChiaSe", 0));
        s.on("getDangChiaSe", call -> list(call.caller(), "tkIdChiaSe", 1));
        s.on("getDuocChiaSe", call -> list(call.caller(), "tKid", 1));
        s.on("countChiaSe", call -> call.caller() == null ? s.failure(401, "Unauthorized")
                : s.success(counts(call.caller())));
        s.on("xacNhanChiaSe", call -> decide(call, true));
        s.on("tuChoiChiaSe", call -> decide(call, false));
        s.on("dungChiaSe", call -> decide(call, false));
        s.on("huyChiaSe", call -> {
            synchronized (shares) {
                shares.removeIf(share -> str(share, "id").equals(call.last()));
            }
            return s.success(BackendServer.paged(new JsonArray()));
        });
    }

    /** The account's own record: the one its data gives, with the id it has linked. */
    private JsonObject record(JsonObject account) {
        JsonObject record = account.has("hoSoSucKhoe") ? account.getAsJsonObject("hoSoSucKhoe").deepCopy()
                : new JsonObject();
        if (!record.has("hoTen")) {
            record.addProperty("hoTen", str(account, "hoTen"));
        }
        if (!str(account, "maDinhDanhHssk").isEmpty()) {
            record.addProperty("maDinhDanh", str(account, "maDinhDanhHssk"));
        }
        record.addProperty("userId", str(account, "id"));
        return record;
    }

    /** The record id that a section is asked of: the pId sent, else the caller's own record's. */
    private String pId(BackendServer.Call call) {
        String pId = call.params().get("pId");
        if (pId != null && !pId.isEmpty()) {
            return pId;
        }
        return call.caller() == null ? "" : str(record(call.caller()), "maDinhDanh");
    }

    /** The rows of a section's list that belong to the record id. */
    private JsonArray rows(String section, String pId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(section)) {
            if (!pId.isEmpty() && str(e.getAsJsonObject(), "maDinhDanh").equals(pId)) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** The record id's entry of a section; a record with none has each of the section's lists empty. */
    private JsonObject section(String section, String pId) {
        JsonArray entries = rows(section, pId);
        if (entries.size() > 0) {
            return entries.get(0).getAsJsonObject();
        }
        JsonObject none = new JsonObject();
        for (String list : s.data().getAsJsonArray(section).get(0).getAsJsonObject().keySet()) {
            if (!list.equals("maDinhDanh")) {
                none.add(list, new JsonArray());
            }
        }
        return none;
    }

    /**
     * The administrative information of the record id: its entry, else what the record of the
     * account that holds the id gives (nothing for an id that no record holds).
     */
    private JsonObject person(String pId) {
        JsonArray own = rows("thong-tin-hanh-chinh", pId);
        if (own.size() > 0) {
            return own.get(0).getAsJsonObject();
        }
        JsonObject person = new JsonObject();
        JsonObject owner = pId.isEmpty() ? null : ownerOf(pId, "");
        if (owner != null) {
            JsonObject record = record(owner);
            person.addProperty("maDinhDanh", pId);
            person.addProperty("ho_ten", str(record, "hoTen"));
            person.addProperty("ngay_sinh", str(record, "ngaySinh"));
            // the record has 1 Nam, 2 Nữ; the section answers 1 Nam, 0 Nữ
            JsonElement sex = record.get("gioiTinh");
            person.add("gioi_tinh", sex != null && sex.getAsInt() == 2 ? new JsonPrimitive(0) : sex);
        }
        return person;
    }

    private JsonObject ownerOf(String maDinhDanh, String userId) {
        for (JsonObject account : s.accounts().values()) {
            if (str(account, "id").equals(userId)
                    || !maDinhDanh.isEmpty() && str(record(account), "maDinhDanh").equals(maDinhDanh)) {
                return account;
            }
        }
        return null;
    }

    private Object[] list(JsonObject account, String side, int state) {
        if (account == null) {
            return s.failure(401, "Unauthorized");
        }
        JsonArray items = new JsonArray();
        synchronized (shares) {
            for (JsonObject share : shares) {
                if (str(share, side).equals(str(account, "id")) && share.get("tinhTrang").getAsInt() == state) {
                    JsonObject item = share.deepCopy();
                    if (side.equals("tKid")) {
                        // the one who asked sees the record's owner
                        item.remove("tenNguoiDuocChiaSe");
                        item.remove("ngaySinhNguoiDuocChiaSe");
                    }
                    items.add(item);
                }
            }
        }
        return s.success(BackendServer.paged(items));
    }

    private JsonObject counts(JsonObject account) {
        int waiting = 0, sharing = 0, shared = 0;
        synchronized (shares) {
            for (JsonObject share : shares) {
                boolean mine = str(share, "tkIdChiaSe").equals(str(account, "id"));
                boolean toMe = str(share, "tKid").equals(str(account, "id"));
                int state = share.get("tinhTrang").getAsInt();
                waiting += mine && state == 0 ? 1 : 0;
                sharing += mine && state == 1 ? 1 : 0;
                shared += toMe && state == 1 ? 1 : 0;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("count_so_yeu_cau_cho_chap_nhan_chia_se", waiting);
        count.addProperty("count_dang_chia_se", sharing);
        count.addProperty("count_duoc_chia_se", shared);
        return count;
    }

    /** Accepts a waiting request, or refuses it or stops a share (which removes it). */
    private Object[] decide(BackendServer.Call call, boolean accept) {
        String id = str(call.json().getAsJsonObject(), "chiaSeId");
        JsonObject found = null;
        synchronized (shares) {
            for (JsonObject share : shares) {
                if (str(share, "id").equals(id)) {
                    found = share;
                }
            }
            if (found == null) {
                return s.failure(400, "Không tìm thấy yêu cầu chia sẻ");
            }
            if (accept) {
                found.addProperty("tinhTrang", 1);
            } else {
                shares.remove(found);
            }
        }
        return s.success(BackendServer.paged(new JsonArray()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
