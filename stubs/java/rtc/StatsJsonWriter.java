// Stands in for the react-native-webrtc (not served here) helper that writes WebRTC stats values
// as JSON text.
package rtc;

import java.lang.reflect.Array;
import java.util.Map;

public final class StatsJsonWriter {
    /** Read before writing, so the class is loaded; carries no meaning. */
    public static final int INIT_MARKER = 0;

    private StatsJsonWriter() {
    }

    /** Appends one value: text quoted, numbers and booleans bare, arrays and maps nested. */
    public static void appendValue(StringBuilder builder, Object value) {
        if (value == null) {
            builder.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            builder.append(value);
        } else if (value.getClass().isArray()) {
            builder.append('[');
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                appendValue(builder, Array.get(value, i));
            }
            builder.append(']');
        } else if (value instanceof Map) {
            builder.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                builder.append(first ? "\"" : ",\"").append(entry.getKey()).append("\":");
                appendValue(builder, entry.getValue());
                first = false;
            }
            builder.append('}');
        } else {
            builder.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
    }
}
