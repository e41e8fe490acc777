// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** An HTTP client; a(request) makes the call. */
public final class z_2 {
    public final OkHttpClient client;
    public final i_2 pinner;

    public z_2() {
        this.client = new OkHttpClient();
        this.pinner = null;
    }

    public z_2(b_2 builder) {
        this.client = builder.base.client;
        this.pinner = builder.n;
    }

    public b0_2 a(c0_2 request) {
        Request r = request.request;
        OkHttpClient c = client;
        if (pinner != null && r.isHttps()) {
            c = client.newBuilder().certificatePinner(pinner.forHost(r.url().host())).build();
        }
        return new b0_2(c.newCall(r));
    }

    /** Client builder; n holds the certificate pins. The timeout calls name only a unit, so the client keeps its default timeouts. */
    public static final class b_2 {
        final z_2 base;
        public i_2 n;

        public b_2(z_2 base) {
            this.base = base;
        }

        public b_2 a(TimeUnit unit) {
            return this;
        }

        public b_2 b(TimeUnit unit) {
            return this;
        }

        public b_2 c(TimeUnit unit) {
            return this;
        }

        public b_2 d(TimeUnit unit) {
            return this;
        }
    }
}
