// Part of the stand-in for the app's backend (area "sso"): the national e-ID sign-in server (SSO)
// at ralvaza.sso.url. Its log-in page (oauth2/authorize) posts the user and password to
// authenticationendpoint/login.do, which sends a good log-in to the app's redirect address with a
// one-time code; oauth2/token trades the code for the SSO tokens (the id token carries the user's
// claims), oauth2/userinfo gives the claims, and the app's auth service (tokenDORRINEX) trades the
// SSO access token for the app's own token of the account with the SSO user's phone number.
// The SDK's account calls (api/auth*, api/user/*, api/attributes*, api/administrative/unit,
// api/federated/*) carry no token: like the SSO's session, they act on the SSO user who logged in
// last (the last code traded at oauth2/token). Each user's authenticators, attributes and linked
// accounts start from the lists in data/sso.json and keep their changes.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SsoEndpoints implements BackendServer.Endpoints {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private BackendServer s;
    /** The SSO user of the session: the one whose code was traded last. */
    private volatile String current;
    private int nextId = 100;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.addRoutes("com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService");
        // The log-in page keeps only redirect_uri from the authorization request, so it ignores
        // response_type and client_id, and a state parameter sent by the app is not returned on
        // the redirect. An OAuth 2.0 authorization server must return that state when the request
        // carries one.
        s.onPath("/oauth2/authorize", call -> page(call.params().get("redirect_uri"), ""));
        s.onPath("/authenticationendpoint/login.do", call -> {
            Map<String, String> p = call.params();
            JsonObject user = user(p.get("username"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                return page(p.get("redirect_uri"), "Tên đăng nhập hoặc mật khẩu không đúng");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.put(code, user.get("username").getAsString());
            String back = p.get("redirect_uri") + "?code=" + code + ".sso1&session_state="
                    + UUID.randomUUID().toString().replace("-", "");
            call.exchange.getResponseHeaders().set("Location", back);
            return new Object[] {302, "<html><body><a href=\"" + back + "\">Tiếp tục</a></body></html>"};
        });
        s.onPath("/authenticationendpoint/login-mobile-success.jsp",
                call -> new Object[] {200, "<html><body><p>Đăng nhập thành công</p></body></html>"});
        // By path: getTokenUser and getRefreshTokenUser share it, and the route's name may be either.
        s.onPath("/oauth2/token", call -> {
            // This stub reads only the code. An OAuth 2.0 token endpoint would also check
            // grant_type, the client, and that redirect_uri matches the one in the authorization
            // request.
            String username = codes.remove(String.valueOf(call.params().get("code")));
            if (username == null) {
                JsonObject e = new JsonObject();
                e.addProperty("error", "invalid_grant");
                return new Object[] {400, e};
            }
            String access = UUID.randomUUID().toString();
            accessTokens.put(access, username);
            current = user(username).get("sub").getAsString();
            JsonObject token = new JsonObject();
            token.addProperty("access_token", access);
            token.addProperty("id_token", idToken(user(username)));
            token.addProperty("token_type", "Bearer");
            // The one-hour lifetime is only reported: the stub never removes an entry from
            // accessTokens, so userinfo and tokenDORRINEX keep accepting the token after that
            // hour. An OAuth 2.0 server rejects a token once it has expired.
            token.addProperty("expires_in", 3600);
            return new Object[] {200, token};
        });
        s.on("getUserinfor", call -> {
            String username = accessTokens.get(String.valueOf(call.params().get("access_token")));
            return username == null ? new Object[] {401, new JsonObject()} : new Object[] {200, claims(user(username))};
        });
        s.on("tokenDORRINEX", call -> {
            String username = accessTokens.get(call.json().getAsJsonObject().get("access_token").getAsString());
            JsonObject account = username == null ? null
                    : s.accounts().get(user(username).get("phone_number").getAsString());
            if (account == null) {
                return s.failure(400, "Tài khoản định danh chưa liên kết với tài khoản ứng dụng");
            }
            return s.tokenFor(account);
        });
        registerAccount();
    }

    /** The SDK's account calls, on the session's SSO user. */
    private void registerAccount() {
        s.onPath("/api/auth", call -> {
            JsonObject answer = new JsonObject();
            answer.add("authenticator", list(me(), "authenticators"));
            return new Object[] {200, answer};
        });
        s.onPath("/api/auth/finger", call -> {
            JsonObject me = me();
            if (!me.get("password").getAsString().equals(call.params().get("password"))) {
                return error(400, "Mật khẩu không đúng");
            }
            removeType(me, "FINGERPRINT");
            JsonObject finger = new JsonObject();
            finger.addProperty("id", nextId++);
            finger.addProperty("type", "FINGERPRINT");
            finger.addProperty("name", "Xác thực bằng vân tay");
            finger.addProperty("status", "ACTIVE");
            finger.addProperty("loA", "2");
            list(me, "authenticators").add(finger);
            return done();
        });
        // DELETE removes the group of authenticators of the path's type; GET (closeTouchid) the fingerprint.
        s.onPath("/api/auth/del/.*", call -> {
            String type = "GET".equals(call.method) ? "FINGERPRINT" : call.last();
            return removeType(me(), type) ? done() : error(404, "Không có phương thức xác thực " + type);
        });
        s.onPath("/api/auth/[0-9]+", call -> {
            JsonArray auths = list(me(), "authenticators");
            JsonObject item = byId(auths, call.last());
            if (item == null) {
                return error(404, "Không có phương thức xác thực " + call.last());
            }
            if ("DELETE".equals(call.method)) {
                auths.remove(item);
            } else {
                for (JsonElement a : auths) {
                    a.getAsJsonObject().addProperty("status", a == item ? "DEFAULT" : "ACTIVE");
                }
            }
            return done();
        });
        s.onPath("/api/user/password", call -> {
            JsonObject me = me();
            JsonObject body = call.json().getAsJsonObject();
            if (!me.get("password").getAsString().equals(body.get("oldPassword").getAsString())) {
                return error(400, "Mật khẩu cũ không đúng");
            }
            me.addProperty("password", body.get("newPassword").getAsString());
            return done();
        });
        s.onPath("/api/user/username", call -> {
            JsonObject me = me();
            Map<String, String> p = call.params();
            if (!me.get("password").getAsString().equals(p.get("password"))) {
                return error(400, "Mật khẩu không đúng");
            }
            if (user(p.get("username")) != null) {
                return error(400, "Tên tài khoản đã được dùng");
            }
            me.addProperty("username", p.get("username"));
            return done();
        });
        s.onPath("/api/attributes", call -> new Object[] {200, list(me(), "attributes")});
        s.onPath("/api/attributes/update", call -> {
            JsonArray attributes = list(me(), "attributes");
            for (JsonElement sent : call.json().getAsJsonObject().getAsJsonArray("attrs")) {
                JsonElement id = sent.getAsJsonObject().get("id");
                JsonObject kept = id == null ? null : byId(attributes, id.getAsString());
                if (kept != null && sent.getAsJsonObject().has("value")) {
                    kept.add("value", sent.getAsJsonObject().get("value"));
                }
            }
            return done();
        });
        // Provinces (type 1), districts (type 2) and wards (type 3), of one parent where one is given.
        s.onPath("/api/administrative/unit", call -> {
            String type = call.params().get("type");
            String parent = call.params().getOrDefault("parentId", "0");
            JsonArray units = new JsonArray();
            for (JsonElement u : s.data().getAsJsonArray("sso-administrative-units")) {
                JsonObject unit = u.getAsJsonObject();
                if (unit.get("type").getAsString().equals(type)
                        && (parent.equals("0") || parent.equals(unit.has("parentId") ? unit.get("parentId").getAsString() : ""))) {
                    units.add(u);
                }
            }
            return new Object[] {200, units};
        });
        s.onPath("/api/federated/list/services", call -> {
            JsonObject answer = new JsonObject();
            answer.add("services", s.data().getAsJsonArray("sso-federated-services"));
            return new Object[] {200, answer};
        });
        s.onPath("/api/federated/list/account", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", list(me(), "links"));
            answer.addProperty("status", 200);
            return new Object[] {200, answer};
        });
        // Links an account of another service (data "sso-federated-accounts"): its user and
        // password must be given and match; the answer carries the link and that account's
        // attributes, which the update may copy to the SSO user.
        s.onPath("/api/federated/check/account", call -> {
            JsonObject body = call.json().getAsJsonObject();
            String login = body.has("login") ? body.get("login").getAsString() : "";
            if (login.isEmpty() || !body.has("password") || body.get("password").getAsString().isEmpty()) {
                return error(400, "Tài khoản hoặc mật khẩu không được để trống");
            }
            String code = body.has("key") && !body.get("key").isJsonNull() ? body.get("key").getAsString()
                    : s.data().getAsJsonArray("sso-federated-services").get(0).getAsJsonObject().get("code").getAsString();
            JsonObject other = null;
            for (JsonElement e : s.data().getAsJsonArray("sso-federated-accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("serviceCode").getAsString().equals(code) && a.get("login").getAsString().equals(login)
                        && a.get("password").getAsString().equals(body.get("password").getAsString())) {
                    other = a;
                }
            }
            JsonObject answer = new JsonObject();
            if (other == null) {
                answer.addProperty("status", 401);
                answer.addProperty("message", "Tài khoản hoặc mật khẩu không đúng");
                return new Object[] {200, answer};
            }
            JsonObject me = me();
            JsonObject link = new JsonObject();
            link.addProperty("id", nextId++);
            link.addProperty("username", login);
            link.addProperty("serviceCode", code);
            for (JsonElement e : s.data().getAsJsonArray("sso-federated-services")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                    link.add("serviceName", e.getAsJsonObject().get("name"));
                }
            }
            link.addProperty("userID", Integer.parseInt(me.get("sub").getAsString().replaceAll("\\D", "")));
            link.addProperty("createDate", java.time.LocalDate.now().toString());
            list(me, "links").add(link);
            answer.addProperty("status", 200);
            answer.addProperty("message", "Thành công");
            answer.addProperty("level", other.get("attrs").getAsJsonArray().get(0).getAsJsonObject().get("level").getAsInt());
            answer.add("profile", link);
            answer.add("attrs", other.get("attrs").deepCopy());
            return new Object[] {200, answer};
        });
        // Copies the attributes the user chose (selected) from a linked account to the SSO user.
        s.onPath("/api/federated/update", call -> {
            JsonObject sent = call.json().getAsJsonObject();
            JsonObject profile = sent.has("profile") ? sent.getAsJsonObject("profile") : null;
            if (profile == null || byId(list(me(), "links"), profile.get("id").getAsString()) == null) {
                return error(404, "Không có tài khoản liên kết");
            }
            JsonArray attributes = list(me(), "attributes");
            for (JsonElement e : sent.getAsJsonArray("attrs")) {
                JsonObject attr = e.getAsJsonObject();
                if (!attr.has("selected") || !attr.get("selected").getAsBoolean()) {
                    continue;
                }
                for (JsonElement mine : attributes) {
                    if (mine.getAsJsonObject().get("name").getAsString().equals(attr.get("name").getAsString())) {
                        mine.getAsJsonObject().add("value", attr.get("value"));
                    }
                }
            }
            return done();
        });
        s.onPath("/api/federated/[^/]+", call -> {
            if (!"DELETE".equals(call.method)) {
                return null;
            }
            JsonArray links = list(me(), "links");
            JsonObject link = byId(links, call.last());
            if (link == null) {
                return error(404, "Không có tài khoản liên kết");
            }
            links.remove(link);
            return done();
        });
    }

    /** The session's SSO user. */
    private JsonObject me() {
        for (JsonElement u : s.data().getAsJsonArray("sso-users")) {
            if (u.getAsJsonObject().get("sub").getAsString().equals(current)) {
                return u.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no SSO session");
    }

    /** The user's own list under key, made from the data file's starting list on first use. */
    private JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            JsonArray copy = s.data().getAsJsonArray("sso-" + key).deepCopy();
            Map<String, String> own = Map.of("cn", "name", "mobile", "phone_number", "mail", "email");
            for (JsonElement e : copy) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("userId")) {
                    item.addProperty("userId", Integer.parseInt(user.get("sub").getAsString().replaceAll("\\D", "")));
                }
                if (item.has("name") && own.containsKey(item.get("name").getAsString())) {
                    item.add("value", user.get(own.get(item.get("name").getAsString())));
                }
            }
            user.add(key, copy);
        }
        return user.getAsJsonArray(key);
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean removeType(JsonObject user, String type) {
        JsonArray auths = list(user, "authenticators");
        boolean removed = false;
        for (int i = auths.size() - 1; i >= 0; i--) {
            if (auths.get(i).getAsJsonObject().get("type").getAsString().equals(type)) {
                auths.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** The SSO's answer to a change: status and message (the SDK's ErrorResponse2 form). */
    private static Object[] done() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "Thành công");
        return new Object[] {200, answer};
    }

    private static Object[] error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return new Object[] {status, answer};
    }

    /** The SSO's log-in page, with the message of a refused attempt. */
    private Object[] page(String redirect, String message) {
        String back = redirect == null ? "" : redirect;
        return new Object[] {200, "<html><body><h3>Đăng nhập tài khoản định danh điện tử</h3>"
                + "<p id=\"error\">" + message + "</p>"
                + "<form method=\"post\" action=\"/authenticationendpoint/login.do\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + back + "\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Đăng nhập</button></form></body></html>"};
    }

    private JsonObject user(String username) {
        for (JsonElement u : s.data().getAsJsonArray("sso-users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject claims(JsonObject user) {
        JsonObject claims = new JsonObject();
        for (String key : new String[] {"sub", "name", "email", "phone_number"}) {
            claims.add(key, user.get(key));
        }
        return claims;
    }

    private static String idToken(JsonObject user) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims(user).toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
