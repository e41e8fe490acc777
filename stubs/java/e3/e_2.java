// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.io.IOException;

import okhttp3.ResponseBody;

/** A response body; q() reads it as text. */
public final class e_2 {
    private final ResponseBody body;

    e_2(ResponseBody body) {
        this.body = body;
    }

    public String q() throws IOException {
        return body.string();
    }
}
