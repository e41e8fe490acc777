package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of an account deletion: the session token, the phone number and the password.
 */
@Data
@NoArgsConstructor
public class DeleteAccount implements Serializable {
    @ElementAlias("token")
    private String token = "";

    @ElementAlias("username")
    private String username = "";

    @ElementAlias("password")
    private String password = "";

    public DeleteAccount(String token, String username, String password) {
        this.token = token;
        this.username = username;
        this.password = password;
    }
}
