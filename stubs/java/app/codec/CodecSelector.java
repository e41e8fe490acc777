// Stands in for the media player's (ExoPlayer-derived) codec lookup helper.
package app.codec;

import java.util.regex.Pattern;

public final class CodecSelector {
    /** Matches a codec profile or level number, with an optional leading non-digit. */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecSelector() {
    }

    /** Scores a codec; a higher score is preferred, and a negative one rules it out. */
    public interface Filter {
        int priority(Object codecInfo);
    }
}
