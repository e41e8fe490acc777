// Part of the stand-in for the app's backend (area "account"): registration, the SMS OTP codes that
// the auth service "sends" (kept in the store under "sms", where a test reads them), their
// verification, forgot password and the change of the account's phone number.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountEndpoints implements BackendServer.Endpoints {
    private final Map<String, JsonObject> pending = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.on("register", call -> {
            JsonObject p = call.json().getAsJsonObject();
            String phone = p.get("username").getAsString();
            if (s.accounts().containsKey(phone)) {
                return s.failure(400, "Số điện thoại đã được đăng ký");
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", String.valueOf(100 + s.accounts().size() + pending.size()));
            account.addProperty("username", phone);
            account.addProperty("password", p.get("password").getAsString());
            account.addProperty("hoTen", p.get("fullName").getAsString());
            account.addProperty("soDienThoai", phone);
            account.addProperty("taiKhoan", phone);
            for (JsonObject other : s.accounts().values()) {
                if (other.has("android")) {
                    // The app versions that the server gives with every account.
                    account.add("android", other.get("android").deepCopy());
                }
            }
            pending.put(phone, account);
            sendOtp(phone);
            JsonObject reply = new JsonObject();
            reply.addProperty("uuidAccount", account.get("id").getAsString());
            reply.addProperty("username", phone);
            reply.addProperty("fullName", account.get("hoTen").getAsString());
            reply.addProperty("phoneNumber", phone);
            reply.addProperty("enabled", "false");
            return s.success(reply);
        });
        s.on("confirmAccount", call -> {
            Map<String, String> p = call.params();
            String phone = p.get("email");
            if (!checkOtp(phone, p.get("tokenOtp"))) {
                return s.failure(400, "Mã OTP không đúng");
            }
            JsonObject account = pending.remove(phone);
            if (account != null) {
                s.accounts().put(phone, account);
            }
            return s.success(done("Xác thực tài khoản thành công"));
        });
        s.on("sendotp", call -> {
            String phone = call.params().get("phoneNumber");
            if (!s.accounts().containsKey(phone) && !pending.containsKey(phone)) {
                return s.failure(400, "Số điện thoại chưa được đăng ký");
            }
            sendOtp(phone);
            return s.success(done("Đã gửi mã OTP"));
        });
        s.on("resetOtpRegister", call -> {
            sendOtp(call.params().get("phoneNumber"));
            return s.success(done("Đã gửi mã OTP"));
        });
        s.on("authOtp", call -> {
            Map<String, String> p = call.params();
            return checkOtp(p.get("phoneNumber"), p.get("otp"))
                    ? s.success(done("Mã OTP hợp lệ")) : s.failure(400, "Mã OTP không đúng");
        });
        s.on("resetPassword", call -> {
            Map<String, String> p = call.params();
            JsonObject account = s.accounts().get(String.valueOf(p.get("phoneNumber")));
            if (account == null || !checkOtp(p.get("phoneNumber"), p.get("otp"))) {
                return s.failure(400, "Mã OTP không đúng");
            }
            account.addProperty("password", p.get("password"));
            return s.success(done("Đặt lại mật khẩu thành công"));
        });
        s.on("guiOTPDoiSDT", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            String fresh = call.params().get("soDienThoaiMoi");
            if (s.accounts().containsKey(fresh)) {
                return s.failure(400, "Số điện thoại đã được sử dụng");
            }
            sendOtp(fresh);
            return s.success(done("Đã gửi mã OTP"));
        });
        // Whether the account has an exam registration still open (CHECK_DK 1), which holds the
        // phone change back; the exam registrations are kept by the booking areas, none here.
        s.on("checkCoDangKyKham", call -> {
            JsonObject check = new JsonObject();
            check.addProperty("CHECK_DK", 0);
            JsonArray list = new JsonArray();
            list.add(check);
            return s.success(BackendServer.paged(list));
        });
        s.on("changePhoneNumber", call -> {
            JsonObject account = call.caller() != null ? call.caller() : bareTokenCaller(call);
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            Map<String, String> p = call.params();
            String fresh = p.get("soDienThoaiMoi");
            if (p.get("matKhau") != null && !p.get("matKhau").isEmpty()
                    && !p.get("matKhau").equals(account.get("password").getAsString())) {
                return s.failure(400, "Mật khẩu không đúng");
            }
            if (!checkOtp(fresh, p.get("otp"))) {
                return s.failure(400, "Mã OTP không đúng");
            }
            s.accounts().remove(account.get("username").getAsString());
            account.addProperty("username", fresh);
            account.addProperty("soDienThoai", fresh);
            account.addProperty("taiKhoan", fresh);
            s.accounts().put(fresh, account);
            return s.success(done("Đổi số điện thoại thành công"));
        });
    }

    /** A token of the records service (QLHK) for its service account, valid an hour. */
    /**
     * The account of a token that the app sends itself in the Authorization header, without the
     * "Bearer " that BackendServer's check expects (its signature check is BackendServer's own).
     */
    private JsonObject bareTokenCaller(BackendServer.Call call) {
        String token = call.exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        JsonObject claims = com.google.gson.JsonParser.parseString(new String(
                Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return s.accounts().get(claims.get("user_name").getAsString());
    }

    /** The SMS that the auth service sends: a new six-digit code for the phone, the last one counts. */
    private void sendOtp(String phone) {
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", phone);
        sms.addProperty("otp", String.format("%06d", random.nextInt(1000000)));
        s.stored("sms").add(sms);
    }

    private boolean checkOtp(String phone, String otp) {
        String last = null;
        synchronized (s.stored("sms")) {
            for (JsonElement sms : s.stored("sms")) {
                if (sms.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) {
                    last = sms.getAsJsonObject().get("otp").getAsString();
                }
            }
        }
        return last != null && last.equals(otp);
    }

    private static JsonObject done(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("data", message);
        return reply;
    }
}
