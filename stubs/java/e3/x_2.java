// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import okhttp3.MediaType;

/** A media type; b is its top-level type ("multipart", "image", ...). */
public final class x_2 {
    public final MediaType media;
    public final String b;

    private x_2(MediaType media) {
        this.media = media;
        this.b = media.type();
    }

    /** Parses a media type; a malformed one throws IllegalArgumentException. */
    public static x_2 a(String value) {
        return new x_2(MediaType.get(value));
    }

    static MediaType of(x_2 type) {
        return type == null ? null : type.media;
    }

    @Override
    public String toString() {
        return media.toString();
    }
}
