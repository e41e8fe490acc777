// Stands in for the minified JSON mapper class that the code names pf.j_2; it hands the work on to
// the served Gson library.
package pf;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/** JSON mapper: c and d read JSON into a class or a type, j writes an object as JSON. */
public final class j_2 {
    private final Gson gson = new Gson();

    public <T> T c(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public Object d(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String j(Object value) {
        return gson.toJson(value);
    }
}
