package json;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Reads and writes JSON through Gson: fromJson into a type or a class, or an adapter of one class
 * that writes values as JSON.
 */
public final class JsonMapper {
    private final Gson gson;

    public JsonMapper() {
        this(new Builder());
    }

    public JsonMapper(Builder builder) {
        this.gson = builder.builder.create();
    }

    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> Adapter<T> adapterFor(Class<T> type) {
        return new Adapter<>(gson, type);
    }

    public static final class Builder {
        final GsonBuilder builder = new GsonBuilder();
    }

    public static final class Adapter<T> {
        private final Gson gson;
        private final Class<T> type;

        Adapter(Gson gson, Class<T> type) {
            this.gson = gson;
            this.type = type;
        }

        public String toJson(T value) {
            return gson.toJson(value, type);
        }
    }
}
