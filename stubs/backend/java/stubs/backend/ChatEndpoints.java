// Part of the stand-in for the app's backend: the chat server (api/v4: the signed-in chat user, the
// user's channels from the "chat-channels" list of data/chat.json with their members, posts, files
// (a file's preview answers the picture uploaded), unread counts and the viewed mark), and its web
// socket (ChatSocketServer), to which every post is sent as a "posted" event. The app reads the
// socket's address from the setting ralvaza.chat.ws.url.
// Also the video calls of the doctor service: a call created (tao-cuoc-goi) gets a room and a
// conference token naming it; accepting, declining or ending it changes its state, which
// get-thong-tin-cuoc-goi reads back.
// A support request (guiYeuCau: province, hospital, type, text) opens a channel of its own with the
// hospital's support team, whose first post is the request's text; only its sender has it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatEndpoints implements BackendServer.Endpoints {
    /** The setting that ChatWebSocket reads the socket's address from. */
    public static final String SOCKET_URL_PROPERTY = "ralvaza.chat.ws.url";

    private BackendServer server;
    private ChatSocketServer socket;
    /** Posts per channel id, oldest first. */
    private final Map<String, List<JsonObject>> posts = new ConcurrentHashMap<>();
    /** Unread counts: user id + " " + channel id → count. */
    private final Map<String, Integer> unread = new ConcurrentHashMap<>();
    /** The files sent: id → file info. */
    private final Map<String, JsonObject> files = new ConcurrentHashMap<>();
    /** The files' contents as they were uploaded: id → bytes. */
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    private final AtomicLong clock = new AtomicLong(System.currentTimeMillis());
    private final java.util.concurrent.atomic.AtomicInteger seq = new java.util.concurrent.atomic.AtomicInteger();

    @Override
    public void register(BackendServer s) {
        server = s;
        try {
            socket = new ChatSocketServer();
            System.setProperty(SOCKET_URL_PROPERTY, socket.url());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The posts that the data file gives each channel; another member's posts count as unread for each account.
        for (JsonElement c : channels()) {
            JsonObject channel = c.getAsJsonObject();
            String id = channel.get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            if (channel.has("posts")) {
                for (JsonElement p : channel.getAsJsonArray("posts")) {
                    JsonObject post = post(p.getAsJsonObject().get("user_id").getAsString(), id,
                            p.getAsJsonObject().get("message").getAsString(), new JsonArray());
                    list.add(post);
                }
            }
            posts.put(id, list);
        }
        registerCalls(s);
        s.on("guiYeuCau", call -> {
            JsonObject caller = call.caller();
            if (caller == null) {
                return s.failure(401, "Unauthorized");
            }
            JsonObject body = call.json().getAsJsonObject();
            if (text(body, "maCSYT").isEmpty() || text(body, "moTa").isBlank()) {
                return s.failure(400, "Thiếu cơ sở y tế hoặc nội dung yêu cầu");
            }
            JsonObject channel = new JsonObject();
            channel.addProperty("id", "kenh-yeu-cau-" + UUID.randomUUID().toString().substring(0, 8));
            channel.addProperty("team_id", "team-csyt-" + text(body, "maCSYT"));
            channel.addProperty("type", "P");
            channel.addProperty("name", channel.get("id").getAsString());
            channel.addProperty("display_name", text(body, "loaiYeuCau") + " - " + text(body, "tenCSYT"));
            channel.addProperty("owner", caller.get("username").getAsString());
            JsonObject team = new JsonObject();
            team.addProperty("id", "ucskh-" + text(body, "maCSYT"));
            team.addProperty("user_id", "ucskh-" + text(body, "maCSYT"));
            team.addProperty("username", "cskh." + text(body, "maCSYT"));
            team.addProperty("nickname", "CSKH " + text(body, "tenCSYT"));
            team.addProperty("status", "online");
            JsonArray members = new JsonArray();
            members.add(team);
            channel.add("members", members);
            List<JsonObject> list = new ArrayList<>();
            list.add(post(member(caller).get("id").getAsString(), channel.get("id").getAsString(), text(body, "moTa"), new JsonArray()));
            posts.put(channel.get("id").getAsString(), list);
            supportChannels.add(channel);
            JsonObject out = channel.deepCopy();
            out.remove("members");
            out.remove("owner");
            out.addProperty("last_post_at", list.get(0).get("create_at").getAsLong());
            return s.success(out);
        });
        s.on("callUser", call -> plain(member(call.caller())));
        s.on("callGroupChannel", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : channels(call.caller())) {
                JsonObject channel = c.getAsJsonObject().deepCopy();
                channel.remove("posts");
                channel.remove("members");
                channel.remove("owner");
                List<JsonObject> list = posts.get(channel.get("id").getAsString());
                channel.addProperty("last_post_at", list.isEmpty() ? 0 : list.get(list.size() - 1).get("create_at").getAsLong());
                out.add(channel);
            }
            return plain(out);
        });
        s.on("callMemberInChannel", call -> {
            JsonArray out = new JsonArray();
            JsonObject channel = channel(call.params().get("in_channel"));
            if (channel != null) {
                out.add(member(call.caller()));
                for (JsonElement m : channel.getAsJsonArray("members")) {
                    out.add(m);
                }
            }
            return plain(out);
        });
        s.on("callTinNhanGroup", call -> plain(page(call)));
        s.on("callTinNhanHoiThoai", call -> plain(page(call)));
        s.on("sentMessage", call -> {
            JsonObject body = call.json().getAsJsonObject();
            JsonObject me = member(call.caller());
            String channelId = body.get("channel_id").getAsString();
            if (channel(channelId) == null) {
                return new Object[] {404, error("store.sql_channel.get.existing.app_error")};
            }
            JsonObject post = post(me.get("id").getAsString(), channelId,
                    body.has("message") ? body.get("message").getAsString() : "",
                    body.has("file_ids") && body.get("file_ids").isJsonArray() ? body.getAsJsonArray("file_ids") : new JsonArray());
            posts.get(channelId).add(post);
            publish(post, me);
            return new Object[] {201, post};
        });
        s.on("loadAnh", call -> {
            JsonObject me = member(call.caller());
            Matcher channel = Pattern.compile("name=\"channel_id\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(call.body);
            Matcher name = Pattern.compile("name=\"files\"; filename=\"([^\"]*)\"").matcher(call.body);
            JsonObject info = new JsonObject();
            info.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("user_id", me.get("id").getAsString());
            info.addProperty("channel_id", channel.find() ? channel.group(1) : "");
            info.addProperty("create_at", clock.incrementAndGet());
            info.addProperty("name", name.find() ? name.group(1) : "file");
            info.addProperty("extension", info.get("name").getAsString().replaceAll("^.*\\.", ""));
            info.addProperty("size", call.body.length());
            info.addProperty("mime_type", "image/jpeg");
            files.put(info.get("id").getAsString(), info);
            byte[] content = call.filePart("name=\"files\"; filename=\"[^\"]*\"");
            if (content != null) {
                contents.put(info.get("id").getAsString(), content);
            }
            JsonObject out = new JsonObject();
            JsonArray infos = new JsonArray();
            infos.add(info);
            out.add("file_infos", infos);
            out.add("client_ids", new JsonArray());
            return new Object[] {201, out};
        });
        // A file's preview: the picture as it was uploaded.
        s.onPath("/api/v4/files/[^/]+/preview", call -> {
            String id = call.path.replaceAll("^.*/files/([^/]+)/preview$", "$1");
            return contents.containsKey(id) ? new Object[] {200, contents.get(id), files.get(id).get("mime_type").getAsString()}
                    : new Object[] {404, error("api.file.get_file.app_error")};
        });
        s.on("readMessage", call -> {
            JsonObject body = call.json().getAsJsonObject();
            String me = member(call.caller()).get("id").getAsString();
            unread.put(me + " " + body.get("channel_id").getAsString(), 0);
            JsonObject out = new JsonObject();
            out.addProperty("status", "OK");
            return plain(out);
        });
        s.on("showTinNhanChuaDoc", call -> {
            String channelId = call.path.replaceAll("^.*/channels/([^/]+)/unread$", "$1");
            String me = member(call.caller()).get("id").getAsString();
            JsonObject out = new JsonObject();
            JsonObject channel = channel(channelId);
            out.addProperty("team_id", channel == null ? "" : channel.get("team_id").getAsString());
            out.addProperty("channel_id", channelId);
            out.addProperty("msg_count", unreadOf(me, channelId));
            out.addProperty("mention_count", 0);
            return plain(out);
        });
        s.on("getStatusOnline", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : call.json().getAsJsonArray()) {
                JsonObject status = new JsonObject();
                status.addProperty("user_id", id.getAsString());
                status.addProperty("status", "online");
                out.add(status);
            }
            return plain(out);
        });
    }

    /** The video calls: room → call. */
    private final Map<String, JsonObject> calls = new ConcurrentHashMap<>();

    private void registerCalls(BackendServer s) {
        s.on("createCall", call -> {
            JsonObject body = call.json().getAsJsonObject();
            String room = "phong-" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(calls.size() + 1));
            c.addProperty("idDangKy", body.has("idDangKy") ? body.get("idDangKy").getAsString() : "");
            c.addProperty("maNguoiNhan", body.has("maNguoiNhan") ? body.get("maNguoiNhan").getAsString() : "");
            c.addProperty("maNguoiGoi", call.caller() == null ? "" : call.caller().get("username").getAsString());
            c.addProperty("tenNguoiGoi", call.caller() == null || !call.caller().has("hoTen") ? "" : call.caller().get("hoTen").getAsString());
            c.addProperty("phienCuocGoi", room);
            c.addProperty("maPhong", room);
            c.addProperty("trangThaiCuocGoi", "PENDING");
            c.addProperty("ngayTao", java.time.LocalDateTime.now().toString());
            calls.put(room, c);
            return s.success(session(room));
        });
        s.on("acceptCall", call -> {
            JsonObject c = calls.get(call.last());
            if (c == null) {
                return s.failure(404, "Không tìm thấy cuộc gọi");
            }
            c.addProperty("trangThaiCuocGoi", "ACCEPTED");
            return s.success(session(call.last()));
        });
        // Declining a call that rings, or ending one that was answered or is still calling.
        s.on("rejectCall", call -> {
            JsonObject c = calls.get(call.last());
            if (c == null) {
                return s.failure(404, "Không tìm thấy cuộc gọi");
            }
            c.addProperty("trangThaiCuocGoi", "ACCEPTED".equals(c.get("trangThaiCuocGoi").getAsString()) ? "FINISHED" : "REJECTED");
            c.addProperty("ngayChinhSua", java.time.LocalDateTime.now().toString());
            return s.success(c);
        });
        s.on("getThongTinCuocGoi", call -> {
            JsonObject c = calls.get(call.last());
            return c == null ? s.failure(404, "Không tìm thấy cuộc gọi") : s.success(c);
        });
    }

    /** The call's session: its room and the conference token (a JWT whose "room" claim names it). */
    private static JsonObject session(String room) {
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("room", room);
        claims.addProperty("sub", "conference");
        String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + b64.encodeToString(room.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject session = new JsonObject();
        session.addProperty("phienCuocGoi", room);
        session.addProperty("token", token);
        return session;
    }

    /** The socket server, for the tests of the chat. */
    public ChatSocketServer socket() {
        return socket;
    }

    /** The channels of the support requests sent, each with its sender's user name under "owner". */
    private final List<JsonObject> supportChannels = new java.util.concurrent.CopyOnWriteArrayList<>();

    private JsonArray channels() {
        return server.data().getAsJsonArray("chat-channels");
    }

    /** The data file's channels, and the account's own support request channels. */
    private JsonArray channels(JsonObject account) {
        JsonArray all = channels().deepCopy();
        for (JsonObject c : supportChannels) {
            if (account != null && c.get("owner").getAsString().equals(account.get("username").getAsString())) {
                all.add(c);
            }
        }
        return all;
    }

    private JsonObject channel(String id) {
        for (JsonObject c : supportChannels) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        for (JsonElement c : channels()) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The chat user of an account of the backend. */
    private static JsonObject member(JsonObject account) {
        String username = account == null ? "khach" : account.get("username").getAsString();
        JsonObject m = new JsonObject();
        m.addProperty("id", "u" + username);
        m.addProperty("user_id", "u" + username);
        m.addProperty("username", username);
        m.addProperty("nickname", account == null || !account.has("hoTen") ? username : account.get("hoTen").getAsString());
        m.addProperty("first_name", account == null || !account.has("hoTen") ? username : account.get("hoTen").getAsString());
        m.addProperty("roles", "system_user");
        m.addProperty("locale", "vi");
        m.addProperty("status", "online");
        return m;
    }

    private JsonObject post(String userId, String channelId, String message, JsonArray fileIds) {
        JsonObject post = new JsonObject();
        long now = clock.incrementAndGet();
        post.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        post.addProperty("create_at", now);
        post.addProperty("update_at", now);
        post.addProperty("user_id", userId);
        post.addProperty("channel_id", channelId);
        post.addProperty("root_id", "");
        post.addProperty("message", message);
        post.addProperty("type", "");
        post.add("file_ids", fileIds);
        JsonObject metadata = new JsonObject();
        JsonArray infos = new JsonArray();
        for (JsonElement id : fileIds) {
            JsonObject info = files.get(id.getAsString());
            if (info != null) {
                info.addProperty("post_id", post.get("id").getAsString());
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            metadata.add("files", infos);
        }
        post.add("metadata", metadata);
        return post;
    }

    /** A post of someone else than the user is unread until the user views the channel. */
    private int unreadOf(String me, String channelId) {
        Integer count = unread.get(me + " " + channelId);
        if (count != null) {
            return count;
        }
        int n = 0;
        for (JsonObject p : posts.getOrDefault(channelId, new ArrayList<>())) {
            if (!p.get("user_id").getAsString().equals(me)) {
                n++;
            }
        }
        return n;
    }

    /** Sends the post to the open sockets; every other member of the channel has one more unread. */
    private void publish(JsonObject post, JsonObject sender) {
        String channelId = post.get("channel_id").getAsString();
        JsonObject channel = channel(channelId);
        for (String key : new ArrayList<>(unread.keySet())) {
            if (key.endsWith(" " + channelId) && !key.startsWith(sender.get("id").getAsString() + " ")) {
                unread.merge(key, 1, Integer::sum);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("channel_display_name", channel.get("display_name").getAsString());
        data.addProperty("channel_name", channel.get("name").getAsString());
        data.addProperty("channel_type", channel.get("type").getAsString());
        data.addProperty("post", post.toString());
        data.addProperty("sender_name", "@" + sender.get("username").getAsString());
        data.addProperty("set_online", true);
        data.addProperty("team_id", channel.get("team_id").getAsString());
        JsonObject event = new JsonObject();
        event.addProperty("event", "posted");
        event.add("data", data);
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("channel_id", channelId);
        event.add("broadcast", broadcast);
        event.addProperty("seq", seq.incrementAndGet());
        socket.broadcast(event.toString());
    }

    /** The posts of a channel, newest first, page by page, in the server's order/posts form. */
    private JsonObject page(BackendServer.Call call) {
        String channelId = call.path.replaceAll("^.*/channels/([^/]+)/posts$", "$1");
        Map<String, String> p = call.params();
        int page = p.get("page") == null ? 0 : Integer.parseInt(p.get("page"));
        int perPage = p.get("per_page") == null ? 60 : Integer.parseInt(p.get("per_page"));
        List<JsonObject> list = posts.getOrDefault(channelId, new ArrayList<>());
        JsonArray order = new JsonArray();
        JsonObject byId = new JsonObject();
        for (int i = list.size() - 1 - page * perPage, n = 0; i >= 0 && n < perPage; i--, n++) {
            JsonObject post = list.get(i);
            order.add(post.get("id").getAsString());
            byId.add(post.get("id").getAsString(), post);
        }
        JsonObject out = new JsonObject();
        out.add("order", order);
        out.add("posts", byId);
        out.addProperty("next_post_id", "");
        out.addProperty("prev_post_id", "");
        return out;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject error(String id) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("message", "Không tìm thấy kênh");
        return e;
    }

    /** The chat server answers its own models, without the app's BaseResponse form. */
    private static Object[] plain(JsonElement body) {
        return new Object[] {200, body};
    }
}
