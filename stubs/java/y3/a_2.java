// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package y3;

import e3.d0_2;
import e3.x_2;
import okhttp3.RequestBody;

/** Request bodies made from text. */
public final class a_2 {
    public static d0_2 g(x_2 type, String content) {
        return new d0_2(RequestBody.create(type == null ? null : type.media, content));
    }
}
