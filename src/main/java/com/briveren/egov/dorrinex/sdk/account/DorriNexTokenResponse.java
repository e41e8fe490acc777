package com.briveren.egov.dorrinex.sdk.account;

import com.google.gson.annotations.SerializedName;

/**
 * The SSO server's answer to an oauth2/token request. idToken is a JWT whose payload is the
 * user's info; accessToken is handed back to the SDK's caller.
 */
public class DorriNexTokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("id_token")
    public String idToken;
}
