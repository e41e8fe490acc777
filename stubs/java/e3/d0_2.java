// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import okhttp3.RequestBody;

/** A request body. */
public class d0_2 {
    public final RequestBody body;

    public d0_2(RequestBody body) {
        this.body = body;
    }
}
