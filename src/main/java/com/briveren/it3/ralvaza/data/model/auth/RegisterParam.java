/*
 * Carries the inputs of a registration request. Fields start empty, so a no-argument instance
 * holds no nulls, and the four-argument constructor fills all six fields from four values.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RegisterParam implements Serializable {
    @ElementAlias("fullName")
    private String fullName = "";
    @ElementAlias("username")
    private String username = "";
    @ElementAlias("email")
    private String email = "";
    @ElementAlias("phoneNumber")
    private String phoneNumber = "";
    @ElementAlias("password")
    private String password = "";
    @ElementAlias("passwordConfirm")
    private String passwordConfirm = "";

    // The username doubles as the phone number and the password as its confirmation
    public RegisterParam(String fullName, String email, String username, String password) {
        // Parameter order is fullName, email, username, password, with the username third; e.g.
        // RegisterParam("A", "a@x", "0901", "pw") gives phoneNumber "0901" and passwordConfirm
        // "pw".
        this.fullName = fullName;
        this.username = username;
        this.email = email;
        this.phoneNumber = username;
        this.password = password;
        this.passwordConfirm = password;
    }

}
