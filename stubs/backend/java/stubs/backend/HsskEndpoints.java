// Part of the stand-in for the app's backend: the national health record (HSSK) of each account,
// the household members that a record id can be linked from, the record's sections (from
// data/hssk.json) and the sharing requests between accounts, kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        s.on("getThongTinHanhChinh", call -> s.success(person(call.params().get("pId"))));
        s.on("getThongTinTienSu", call -> s.success(s.data().get("thong-tin-tien-su")));
        s.on("getThongTinSinhSan", call -> s.success(s.data().get("thong-tin-sinh-san")));
        s.on("getDsLichSuKCB", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("lich-su-kcb"))));
        s.on("getChiTietLichSuKCB", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement d : s.data().getAsJsonArray("chi-tiet-lich-su-kcb")) {
                if (str(d.getAsJsonObject(), "ma_hsba").equals(call.params().get("documentId"))) {
                    details.add(d);
                }
            }
            return s.success(BackendServer.paged(details));
        });
        s.on("getDsThongTinTiemChung", call -> {
            String antigen = call.params().get("maKhangNguyen");
            JsonArray doses = new JsonArray();
            for (JsonElement d : s.data().getAsJsonArray("tien-su-tiem-chung")) {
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
        s.on("getDsQuanHeGiaDinh", call -> s.success(BackendServer.paged(s.data().getAsJsonArray("quan-he-gia-dinh"))));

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
            share.addProperty("nguoiDuocChiaSe", str(account, "hoTen"));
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

    /** The administrative information of the record id: its household member's, else the first. */
    private JsonObject person(String pId) {
        JsonArray people = s.data().getAsJsonArray("thong-tin-hanh-chinh");
        for (JsonElement p : people) {
            if (str(p.getAsJsonObject(), "maDinhDanh").equals(pId)) {
                return p.getAsJsonObject();
            }
        }
        return people.get(0).getAsJsonObject();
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
