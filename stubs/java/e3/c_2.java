// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import okhttp3.Response;

/** A response; p is its body (null when it has none). */
public final class c_2 {
    public final Response response;
    public final e_2 p;

    c_2(Response response) {
        this.response = response;
        this.p = response.body() == null ? null : new e_2(response.body());
    }
}
