// Part of the stand-in for the app's backend: the app shell's endpoints (terms, notifications, surveys).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ShellEndpoints implements BackendServer.Endpoints {
    public void register(BackendServer s) {
        s.onPath(".*", call -> {
            if (System.getProperty("backendlog") != null) {
                System.out.println("BACKEND " + call.method + " " + call.exchange.getRequestURI() + " [" + call.name + "] " + call.body);
            }
            return null;
        });
        // The home's summary for the caller: the unread notifications' count, the registrations and reminders.
        s.on("getHomeInfo", call -> {
            int unread = 0;
            for (JsonElement n : s.data().getAsJsonArray("danh-sach-thong-bao")) {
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
        // The chat server's unread counts per team (a plain list, not the app's BaseResponse form).
        s.on("getCountMessage", call -> new Object[] {200, s.data().getAsJsonArray("teams-unread")});
        // Marks one notification of the inbox read; the list endpoint reads it back.
        s.on("setDaDoc", call -> {
            for (JsonElement n : s.data().getAsJsonArray("danh-sach-thong-bao")) {
                if (n.getAsJsonObject().get("id").getAsString().equals(call.last())) {
                    n.getAsJsonObject().addProperty("isRead", true);
                    return s.success(n);
                }
            }
            return s.failure(404, "Không tìm thấy thông báo");
        });
        s.on("setDaDocTatCa", call -> {
            for (JsonElement n : s.data().getAsJsonArray("danh-sach-thong-bao")) {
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
