/*
 * Holds a JsonReader so a composition can be parsed from it later; call() passes it to
 * AppConfig.fromJsonReader without a cache key.
 */
package app.lottie;

import android.util.JsonReader;

import java.util.concurrent.Callable;

public final class JsonReaderCompositionLoader implements Callable {

    public final JsonReader reader;

    public JsonReaderCompositionLoader(JsonReader jsonReader) {
        this.reader = jsonReader;
    }

    @Override
    public final Object call() {
        return AppConfig.fromJsonReader(reader, null, true);
    }
}
