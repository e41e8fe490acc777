package app.login2;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a get-cookie request: the one-time code the caller of the SDK got, and the client.
 */
public class GetCookieRequest {
    @SerializedName("otp")
    public String otp;

    @SerializedName("secret")
    public String secret;

    @SerializedName("clientId")
    public String clientId;
}
