// Stands in for the media player's (ExoPlayer-derived) codec lookup helper, as its second name.
package codec;

public final class CodecUtils {
    private CodecUtils() {
    }

    /** Scores a codec; a higher score is preferred, and a negative one rules it out. */
    public interface CodecFilter {
        int filter(Object codecInfo);
    }

    /** The device's codec list could not be read. */
    public static final class QueryException extends Exception {
        public QueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
