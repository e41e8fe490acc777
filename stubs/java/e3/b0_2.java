// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.io.IOException;

import okhttp3.Call;

/** A prepared call; a() runs it. */
public final class b0_2 {
    private final Call call;

    b0_2(Call call) {
        this.call = call;
    }

    public c_2 a() throws IOException {
        return new c_2(call.execute());
    }
}
