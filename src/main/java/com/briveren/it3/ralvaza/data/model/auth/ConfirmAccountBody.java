package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the OTP screen hands on to the account confirmation: the session id, the OTP and whether the terms were accepted.
 */
@Data
@NoArgsConstructor
public class ConfirmAccountBody implements Serializable {
    @ElementAlias("email")
    private String email = "";

    @ElementAlias("tokenOtp")
    private String tokenOtp = "";

    @ElementAlias("acceptTerms")
    private boolean acceptTerms = false;

    public ConfirmAccountBody(String email, String tokenOtp, boolean acceptTerms) {
        this.email = email;
        this.tokenOtp = tokenOtp;
        this.acceptTerms = acceptTerms;
    }
}
