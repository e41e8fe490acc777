/*
 * Body of AuthService.confirmAccount: the fields of ConfirmAccountBody plus an access token. The
 * strings default to empty and acceptTerms to false until they are set.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the account confirmation after the registration OTP.
 */
@Data
@NoArgsConstructor
public class ConfirmAccountParam implements Serializable {
    @ElementAlias("email")
    private String email = "";

    @ElementAlias("tokenOtp")
    private String tokenOtp = "";

    @ElementAlias("accessToken")
    private String accessToken = "";

    @ElementAlias("acceptTerms")
    private boolean acceptTerms = false;

    /**
     * A null passed here replaces the empty default rather than keeping it.
     */
    public ConfirmAccountParam(String email, String tokenOtp, String accessToken, boolean acceptTerms) {
        this.email = email;
        this.tokenOtp = tokenOtp;
        this.accessToken = accessToken;
        this.acceptTerms = acceptTerms;
    }
}
