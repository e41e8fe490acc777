package app.auth;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticatorItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the authenticator list is read; toString always prints null for all three values.
 */
public final class DorriNexAuthenticator {
    @SerializedName("authenticator")
    public List<DorriNexAuthenticatorItem> authenticator;

    public DorriNexAuthenticator() {
    }

    @Override
    public final String toString() {
        return "DorriNexAuthenticator{" +
                "message = '" + null + '\'' +
                ",authenticator = '" + null + '\'' +
                ",status = '" + null + '\'' +
                "}";
    }
}
