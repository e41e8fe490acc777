// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package s3;

import okio.ByteString;

/** A byte string; o(text) encodes text as UTF-8. */
public final class g_2 {
    public final ByteString bytes;

    private g_2(ByteString bytes) {
        this.bytes = bytes;
    }

    public static g_2 o(String text) {
        return new g_2(ByteString.encodeUtf8(text));
    }
}
