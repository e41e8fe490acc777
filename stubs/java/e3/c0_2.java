// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.net.URL;

import okhttp3.Request;

/** A request, made by its builder a_2. */
public final class c0_2 {
    public final Request request;

    c0_2(Request request) {
        this.request = request;
    }

    /** Request builder: b adds a header, d sets the URL, c the method and body, a builds. */
    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public a_2 d(URL url) {
            builder.url(url);
            return this;
        }

        public a_2 c(String method, d0_2 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public c0_2 a() {
            return new c0_2(builder.build());
        }
    }
}
