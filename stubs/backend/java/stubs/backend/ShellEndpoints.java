// Part of the stand-in for the app's backend: the app shell's endpoints (QLHK token, home summary, chat
// unread counts, terms, notifications, account deletion, surveys, the banners and their pictures).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ShellEndpoints implements BackendServer.Endpoints {
    private BackendServer s;

    /** The caller's inbox: what another account's action sent to it alone, then the notices for every account. */
    private JsonArray inbox(BackendServer.Call call) {
        JsonArray all = new JsonArray();
        if (call.caller() != null) {
            for (JsonElement n : notices(s, call.caller().get("username").getAsString())) {
                all.add(n);
            }
        }
        all.addAll(s.data().getAsJsonArray("danh-sach-thong-bao"));
        return all;
    }

    /** The notices sent to one account alone, newest first. */
    static java.util.List<JsonElement> notices(BackendServer s, String username) {
        return s.stored("thong-bao/" + username);
    }

    public void register(BackendServer server) {
        BackendServer s = server;
        this.s = server;
        // The hospital system's (QLHK) token, taken at log-in and checked by the splash on the next start:
        // a JWT that expires in an hour, like the server's.
        s.on("dangNhapQLHK", call -> {
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            long now = System.currentTimeMillis() / 1000;
            String claims = "{\"sub\":\"" + call.params().get("USERNAME") + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
            JsonObject token = new JsonObject();
            token.addProperty("access_token", b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[32]));
            token.addProperty("token_type", "bearer");
            token.addProperty("expires_in", "3600");
            return s.success(token);
        });
        // The home's summary for the caller: the unread notifications' count, the registrations and reminders.
        s.on("getHomeInfo", call -> {
            int unread = 0;
            for (JsonElement n : inbox(call)) {
                unread += n.getAsJsonObject().get("isRead").getAsBoolean() ? 0 : 1;
            }
            JsonObject home = new JsonObject();
            home.addProperty("SO_THONGBAO", unread);
            home.add("LIST_DANGKY", new JsonArray());
            home.add("LIST_NHACTHUOC", new JsonArray());
            JsonArray homes = new JsonArray();
            homes.add(home);
            return s.success(BackendServer.paged(homes));
        });
        // An account whose own profile the server holds as not filled in (CO_THONGTIN in the account):
        // the patient area's list, with that flag on the account's own profile.
        ThreadLocal<Boolean> inner = ThreadLocal.withInitial(() -> false);
        s.on("getHoSoCaNhan", call -> {
            JsonObject account = call.caller();
            if (account == null || !account.has("CO_THONGTIN") || inner.get()) {
                return null;
            }
            inner.set(true);
            try {
                Object[] reply = s.answerAs("getHoSoCaNhan", call);
                for (String key : new String[] {"object", "result"}) {
                    for (JsonElement p : ((JsonObject) reply[1]).getAsJsonObject(key).getAsJsonArray("data")) {
                        if ("Bản thân".equals(p.getAsJsonObject().get("QUAN_HE").getAsString())) {
                            p.getAsJsonObject().add("CO_THONGTIN", account.get("CO_THONGTIN"));
                        }
                    }
                }
                return reply;
            } finally {
                inner.set(false);
            }
        });
        // The banners, each picture's address (kept relative to this server in the data) made whole; each
        // address answers with the placeholder picture (data/shell-banner.png).
        s.on("dsBanner", call -> {
            JsonArray banners = s.data().getAsJsonArray("danh-sach-banner").deepCopy();
            for (JsonElement b : banners) {
                b.getAsJsonObject().addProperty("bannerUrl", s.url() + b.getAsJsonObject().get("bannerUrl").getAsString());
            }
            return s.success(BackendServer.paged(banners));
        });
        s.onPath("/banner/.*", call -> {
            try (java.io.InputStream in = ShellEndpoints.class.getResourceAsStream("/data/shell-banner.png")) {
                return new Object[] {200, in.readAllBytes(), "image/png"};
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The chat server's unread counts per team (a plain list, not the app's BaseResponse form).
        s.on("getCountMessage", call -> new Object[] {200, s.data().getAsJsonArray("teams-unread")});
        s.on("loadDSThongBao", call -> s.success(BackendServer.paged(inbox(call))));
        // Marks one notification of the inbox read; the list endpoint reads it back.
        s.on("setDaDoc", call -> {
            for (JsonElement n : inbox(call)) {
                if (n.getAsJsonObject().get("id").getAsString().equals(call.last())) {
                    n.getAsJsonObject().addProperty("isRead", true);
                    return s.success(n);
                }
            }
            return s.failure(404, "Không tìm thấy thông báo");
        });
        s.on("setDaDocTatCa", call -> {
            for (JsonElement n : inbox(call)) {
                n.getAsJsonObject().addProperty("isRead", true);
            }
            return s.success(null);
        });
        // The caller's account is marked as having accepted the terms; getCurrentUser reads it back.
        s.on("acceptTerms", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            account.addProperty("acceptTerms", 1);
            return s.success(new JsonObject());
        });
        // Deletes the account whose user name and password the request carries; its log-in is then refused.
        s.on("xoaTaiKhoan", call -> {
            JsonObject account = s.accounts().get(call.params().get("username"));
            if (account == null || !account.get("password").getAsString().equals(call.params().get("password"))) {
                return s.failure(400, "Mật khẩu không đúng");
            }
            s.accounts().remove(call.params().get("username"));
            return s.success(new JsonObject());
        });
        // The survey's web page of the chosen record, served below.
        s.on("getUrlKhaoSat", call -> {
            JsonObject url = new JsonObject();
            url.addProperty("data", "http://localhost:" + call.exchange.getLocalAddress().getPort()
                    + "/khao-sat/" + call.params().get("maBenhAn"));
            return s.success(url);
        });
        s.onPath("/khao-sat/.*", call -> new Object[] {200, "<html><body><h3>Phiếu khảo sát hài lòng người bệnh</h3>"
                + "<p>Hồ sơ bệnh án " + call.last() + "</p></body></html>"});
    }
}
