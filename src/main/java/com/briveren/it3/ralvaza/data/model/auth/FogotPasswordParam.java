package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a password reset after the OTP: the phone number, the new password and its confirmation.
 */
@Data
@NoArgsConstructor
public class FogotPasswordParam implements Serializable {
    @ElementAlias("username")
    private String username = "";

    @ElementAlias("password")
    private String password = "";

    @ElementAlias("passwordConfirm")
    private String passwordConfirm = "";

    public FogotPasswordParam(String username, String password, String passwordConfirm) {
        this.username = username;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
    }
}
