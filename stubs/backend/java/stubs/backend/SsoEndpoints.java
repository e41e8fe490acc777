// Part of the stand-in for the app's backend (area "sso"): the national e-ID sign-in server (SSO)
// at ralvaza.sso.url. Its log-in page (oauth2/authorize) posts the user and password to
// authenticationendpoint/login.do, which sends a good log-in to the app's redirect address with a
// one-time code; oauth2/token trades the code for the SSO tokens (the id token carries the user's
// claims), oauth2/userinfo gives the claims, and the app's auth service (tokenDORRINEX) trades the
// SSO access token for the app's own token of the account with the SSO user's phone number.
package stubs.backend;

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

    @Override
    public void register(BackendServer server) {
        s = server;
        s.addRoutes("com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService");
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
        s.on("getTokenUser", call -> {
            String username = codes.remove(String.valueOf(call.params().get("code")));
            if (username == null) {
                JsonObject e = new JsonObject();
                e.addProperty("error", "invalid_grant");
                return new Object[] {400, e};
            }
            String access = UUID.randomUUID().toString();
            accessTokens.put(access, username);
            JsonObject token = new JsonObject();
            token.addProperty("access_token", access);
            token.addProperty("id_token", idToken(user(username)));
            token.addProperty("token_type", "Bearer");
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
