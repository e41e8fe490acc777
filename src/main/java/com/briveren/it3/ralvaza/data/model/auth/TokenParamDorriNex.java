/*
 * Holds a token request that carries an access token and an ID token beside the preset client id,
 * client secret and grant type, which stays "password"; Lombok adds accessors, equality and
 * toString.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TokenParamDorriNex implements Serializable {
    @ElementAlias("client_id")
    private String client_id = "YOUR_CLIENT_ID";

    @ElementAlias("client_secret")
    private String client_secret = "YOUR_CLIENT_SECRET";

    @ElementAlias("grant_type")
    private String grant_type = "password";

    @ElementAlias("id_token")
    private String id_token;

    @ElementAlias("access_token")
    private String access_token;

    /**
     * Arguments run access token first, then ID token, the reverse of the field order.
     */
    public TokenParamDorriNex(String access_token, String id_token) {
        this.access_token = access_token;
        this.id_token = id_token;
    }
}
