// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.io.File;

import okhttp3.RequestBody;

/** A request body that sends the bytes of a file. */
public final class e0_2 extends d0_2 {
    public e0_2(x_2 type, File file) {
        super(RequestBody.create(x_2.of(type), file));
    }
}
