// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.util.List;

import okhttp3.MultipartBody;
import s3.g_2;

/** A multipart body; f is the form-data type. */
public final class y_2 extends d0_2 {
    public static final x_2 f = x_2.a("multipart/form-data");

    public y_2(g_2 boundary, x_2 type, List<MultipartBody.Part> parts) {
        super(build(boundary, type, parts));
    }

    private static MultipartBody build(g_2 boundary, x_2 type, List<MultipartBody.Part> parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary.bytes.utf8()).setType(type.media);
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        return builder.build();
    }

    /** Parts of a multipart body. */
    public static final class a_2 {
        public static MultipartBody.Part a(String name, String fileName, d0_2 body) {
            return MultipartBody.Part.createFormData(name, fileName, body.body);
        }
    }
}
