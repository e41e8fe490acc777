package json;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text and back, for values kept in the preferences.
 */
public final class JsonConverter {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
