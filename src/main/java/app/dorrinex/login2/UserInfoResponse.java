package app.dorrinex.login2;

import com.google.gson.annotations.SerializedName;

/**
 * The user's claims, read from the id token's payload or the SSO server's oauth2/userinfo; it is
 * handed back to the SDK's caller as JSON.
 */
public class UserInfoResponse {
    @SerializedName("sub")
    public String sub;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("phone_number")
    public String phoneNumber;
}
