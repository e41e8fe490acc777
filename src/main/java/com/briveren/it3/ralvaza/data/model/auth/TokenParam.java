/*
 * Holds a password-grant token request whose client id, client secret and grant type start preset,
 * while username and password come from the constructor; Lombok adds accessors, equality and
 * toString.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TokenParam implements Serializable {
    @ElementAlias("client_id")
    private String client_id = "YOUR_CLIENT_ID";

    @ElementAlias("client_secret")
    private String client_secret = "YOUR_CLIENT_SECRET";

    @ElementAlias("grant_type")
    private String grant_type = "password";

    @ElementAlias("password")
    private String password;

    @ElementAlias("username")
    private String username;

    /**
     * This is the only constructor, so the class has no no-argument constructor.
     */
    public TokenParam(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
