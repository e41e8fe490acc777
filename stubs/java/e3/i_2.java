// Stands in for the minified HTTP client classes that verification/api/VerificationApi names;
// it hands the work on to the served OkHttp 3 library.
package e3;

import java.util.Set;

import okhttp3.CertificatePinner;

/** Certificate pins ("sha256/" plus base64), applied to the host of each https request. */
public final class i_2 {
    public final Set<a_2> pins;

    public i_2(Set<a_2> pins, Object unused) {
        this.pins = pins;
    }

    CertificatePinner forHost(String host) {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        for (a_2 pin : pins) {
            builder.add(host, pin.pin);
        }
        return builder.build();
    }

    /** One pin. */
    public static final class a_2 {
        public final String pin;

        public a_2(String pin) {
            this.pin = pin;
        }
    }
}
