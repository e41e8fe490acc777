package app.json;

import com.google.gson.Gson;

/**
 * Reads a JSON text (a push message, a QR code, a stored value) into the class given first.
 */
public final class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(Class<T> type, String json) {
        return fromJson(type, json);
    }
}
