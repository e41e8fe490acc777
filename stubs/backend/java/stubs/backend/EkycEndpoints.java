// Part of the stand-in for the app's backend: the eKYC gateway that verification/api/VerificationApi
// posts to (file upload, ID-card OCR, card and face liveness, mask check, face compare, postcode
// matching, face add and verify), and the app backend's ID-card verification of the health-record
// owner (EKYCService: uploadAnhCCCD, xacThucCCCD). The gateway reads no picture: it keeps each
// uploaded file under a hash and derives what it "sees" from the file's bytes (which card of
// data/ekyc.json; the card's face and the portrait match when they are the same picture), so the
// same picture always gives the same answer and a missing or empty picture is refused as the real
// service does.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers the gateway and app-backend handlers on the server, and ties the gateway calls
 * together through the per-instance files map: addFile must come first, since each later call
 * names its picture by the returned hash, and a hash never uploaded reads as null and is refused
 * with 400. OCR picks a card of the data list by the first digest byte modulo the list's length,
 * and face compare matches only equal digests. Face add appends the customer information to a
 * server store list that face verify scans for a matching card_id. xacThucCCCD parses each gateway
 * reply the app forwards as text and checks them in turn; only when all pass does it mark the
 * caller's account verified and keep a record.
 */
public final class EkycEndpoints implements BackendServer.Endpoints {
    private static final String OK = "IDG-00000000";
    private static final String BAD_INPUT = "IDG-00000003";

    /** Uploaded gateway files: hash → digest of their bytes. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer s) {
        s.onPath("/file-service/v1/addFile", call -> {
            String content = part(call, "file");
            if (content == null || content.isEmpty()) {
                return refuse("File khong hop le");
            }
            byte[] digest = digest(content);
            String hash = "idg" + hex(digest).substring(0, 24);
            files.put(hash, digest);
            JsonObject object = new JsonObject();
            object.addProperty("hash", hash);
            object.addProperty("fileName", "image.jpg");
            return reply(object);
        });
        s.onPath("/ai/v1/ocr/id(/front)?", call -> {
            JsonObject in = call.json().getAsJsonObject();
            boolean frontOnly = call.path.endsWith("/front");
            byte[] front = file(in, "img_front");
            if (front == null || !frontOnly && file(in, "img_back") == null) {
                return refuse("Anh dau vao khong hop le");
            }
            JsonArray cards = s.data().getAsJsonArray("ekycCards");
            JsonObject card = cards.get((front[0] & 0xff) % cards.size()).getAsJsonObject().deepCopy();
            card.addProperty("type_id", 1);
            card.addProperty("card_type", "CĂN CƯỚC CÔNG DÂN");
            card.addProperty("id_probs", "[0.99,0.99,0.98,0.99]");
            for (String prob : new String[] {"name_prob", "birth_day_prob", "origin_location_prob",
                    "recent_location_prob", "issue_date_prob", "issue_place_prob"}) {
                card.addProperty(prob, 0.98);
            }
            card.addProperty("expire_warning", "no");
            card.addProperty("back_expire_warning", "no");
            JsonObject tampering = new JsonObject();
            tampering.addProperty("is_legal", "yes");
            tampering.add("warning", new JsonArray());
            card.add("tampering", tampering);
            return reply(card);
        });
        s.onPath("/ai/v1/card/liveness", call -> {
            if (file(call.json().getAsJsonObject(), "img") == null) {
                return refuse("Anh dau vao khong hop le");
            }
            JsonObject object = new JsonObject();
            object.addProperty("liveness", "success");
            object.addProperty("liveness_msg", "Giấy tờ thật");
            object.addProperty("face_swapping", false);
            object.addProperty("fake_liveness", false);
            return reply(object);
        });
        s.onPath("/ai/v1/face/liveness", call -> {
            if (file(call.json().getAsJsonObject(), "img") == null) {
                return refuse("Anh dau vao khong hop le");
            }
            JsonObject object = new JsonObject();
            object.addProperty("liveness", "success");
            object.addProperty("liveness_msg", "Người thật");
            object.addProperty("is_eye_open", "yes");
            object.addProperty("blur_face", "no");
            object.addProperty("multiple_faces", false);
            return reply(object);
        });
        s.onPath("/ai/v1/face/mask", call -> {
            if (file(call.json().getAsJsonObject(), "img") == null) {
                return refuse("Anh dau vao khong hop le");
            }
            JsonObject object = new JsonObject();
            object.addProperty("masked", "no");
            return reply(object);
        });
        s.onPath("/ai/v1/face/compare", call -> {
            JsonObject in = call.json().getAsJsonObject();
            byte[] front = file(in, "img_front");
            byte[] face = file(in, "img_face");
            if (front == null || face == null) {
                return refuse("Anh dau vao khong hop le");
            }
            // The stand-in sees no faces: the card's and the portrait are the same person when
            // the two are the same picture.
            boolean match = java.util.Arrays.equals(front, face);
            JsonObject object = new JsonObject();
            object.addProperty("msg", match ? "MATCH" : "NOMATCH");
            object.addProperty("result", match ? "Khuôn mặt khớp" : "Khuôn mặt không khớp");
            object.addProperty("prob", match ? 98.5 : 12.0);
            return reply(object);
        });
        s.onPath("/ai/v1/postcode/matching", call -> {
            String addr = call.params().getOrDefault("addr", "");
            JsonArray data = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("ekycPostcodes")) {
                if (addr.contains(e.getAsJsonObject().get("name").getAsString())) {
                    data.add(e);
                }
            }
            JsonObject object = new JsonObject();
            object.add("data", data);
            return reply(object);
        });
        s.onPath("/face-service/face/(add|verify)", call -> {
            JsonObject in = call.json().getAsJsonObject();
            JsonObject object = new JsonObject();
            if (call.path.endsWith("/add")) {
                if (!in.has("customer_information")) {
                    return refuse("Thieu thong tin khach hang");
                }
                s.stored("/face-service/face").add(in.get("customer_information"));
                object.addProperty("msg", "ADD_SUCCESS");
                object.addProperty("result", "Thêm khuôn mặt thành công");
            } else {
                if (file(in, "img") == null) {
                    return refuse("Anh dau vao khong hop le");
                }
                String id = in.has("id_card") ? in.get("id_card").getAsString() : "";
                boolean known = false;
                for (JsonElement e : s.stored("/face-service/face")) {
                    JsonObject info = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject()
                            : e.getAsJsonObject();
                    known |= info.has("card_id") && info.get("card_id").getAsString().equals(id);
                }
                object.addProperty("msg", known ? "MATCH" : "NOMATCH");
                object.addProperty("face_probability", known ? 0.97 : 0.0);
            }
            return reply(object);
        });

        // The app backend: the ID-card images and the verification of the record's owner.
        s.on("uploadAnhCCCD", call -> {
            if (call.caller() == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonArray urls = new JsonArray();
            for (String name : new String[] {"anhMatTruoc", "anhMatSau", "anhChanDung"}) {
                String content = part(call, name);
                if (content == null || content.isEmpty()) {
                    return s.failure(400, "Thiếu ảnh " + name);
                }
                urls.add("/files/cccd/" + call.caller().get("id").getAsString() + "/" + name + "-"
                        + hex(digest(content)).substring(0, 12) + ".png");
            }
            JsonObject record = new JsonObject();
            record.addProperty("username", call.caller().get("username").getAsString());
            record.add("url", urls);
            s.stored("/business-service/api/v1/EKYC/anh-cccd").add(record);
            JsonObject answer = new JsonObject();
            answer.add("url", urls);
            return s.success(answer);
        });
        s.on("xacThucCCCD", call -> {
            JsonObject account = call.caller();
            if (account == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject in = call.json().getAsJsonObject();
            JsonObject card = object(in, "info");
            JsonObject compare = object(in, "compare");
            JsonObject liveness = object(in, "liveness");
            JsonObject masked = object(in, "maskedFace");
            JsonObject cardFront = object(in, "livenessCardFront");
            JsonObject cardRear = object(in, "livenessCardRear");
            if (card == null || !card.has("id")) {
                return mismatch("Không đọc được thông tin trên CCCD. Bạn vui lòng chụp lại.");
            }
            String id = card.get("id").getAsString();
            String known = account.has("soCMND") ? account.get("soCMND").getAsString() : "";
            if (!known.isEmpty() && !known.equals(id)) {
                return mismatch("Số CCCD không khớp với thông tin tài khoản.");
            }
            if (compare == null || !"MATCH".equalsIgnoreCase(text(compare, "msg"))) {
                return mismatch("Khuôn mặt không khớp với ảnh trên CCCD.");
            }
            if (liveness == null || !"success".equals(text(liveness, "liveness"))
                    || masked == null || !"no".equals(text(masked, "masked"))
                    || cardFront == null || !"success".equals(text(cardFront, "liveness"))
                    || cardRear == null || !"success".equals(text(cardRear, "liveness"))) {
                return mismatch("Ảnh chụp không phải của người thật hoặc giấy tờ thật.");
            }
            account.addProperty("isEkyc", 1);
            account.addProperty("soCMND", id);
            JsonObject record = new JsonObject();
            record.addProperty("username", account.get("username").getAsString());
            record.addProperty("soCMND", id);
            record.addProperty("hoTen", text(card, "name"));
            s.stored("/business-service/api/v1/EKYC/xac-thuc").add(record);
            JsonObject answer = new JsonObject();
            answer.addProperty("data", id);
            return s.success(answer);
        });
    }

    /** The gateway's answer: message, server version and the object, as its models read them. */
    private static Object[] reply(JsonObject object) {
        JsonObject r = new JsonObject();
        r.addProperty("message", OK);
        r.addProperty("server_version", "1.0.0");
        r.addProperty("logID", Long.toHexString(System.nanoTime()));
        r.add("object", object);
        return new Object[] {200, r};
    }

    private static Object[] refuse(String error) {
        JsonObject r = new JsonObject();
        r.addProperty("message", BAD_INPUT);
        JsonArray errors = new JsonArray();
        errors.add(error);
        r.add("errors", errors);
        return new Object[] {400, r};
    }

    private static Object[] mismatch(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("state", false);
        r.addProperty("message", message);
        r.addProperty("messageError", message);
        r.addProperty("errorMessage", message);
        return new Object[] {400, r};
    }

    /** The digest of the uploaded file that a field names by its hash, or null. */
    private byte[] file(JsonObject in, String field) {
        return in.has(field) && !in.get(field).isJsonNull() ? files.get(in.get(field).getAsString()) : null;
    }

    /** The "object" of a gateway reply that the app passes on as text, or null. */
    private static JsonObject object(JsonObject in, String field) {
        try {
            JsonObject reply = JsonParser.parseString(in.get(field).getAsString()).getAsJsonObject();
            return reply.has("object") && reply.get("object").isJsonObject() ? reply.getAsJsonObject("object") : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The content of one multipart part, or null when the request has none of that name. */
    private static String part(BackendServer.Call call, String name) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String section : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            if (end > 0 && section.substring(0, end).contains("name=\"" + name + "\"")) {
                String content = section.substring(end + 4);
                return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            }
        }
        return null;
    }

    private static byte[] digest(String content) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
