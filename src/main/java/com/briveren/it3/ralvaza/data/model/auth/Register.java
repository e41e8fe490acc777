/*
 * Holds an account's registration profile as a Lombok data bean. Every field is a String that
 * defaults to the empty string and carries an ElementAlias equal to its own name. Even the status
 * flags enabled, credentialsExpired, expired, locked and using2FA are kept as text, not booleans.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class Register implements Serializable {
    @ElementAlias("uuidAccount")
    private String uuidAccount = "";
    @ElementAlias("username")
    private String username = "";
    @ElementAlias("birthday")
    private String birthday = "";
    @ElementAlias("firstName")
    private String firstName = "";
    @ElementAlias("lastName")
    private String lastName = "";
    @ElementAlias("fullName")
    private String fullName = "";
    @ElementAlias("location")
    private String location = "";
    @ElementAlias("phoneNumber")
    private String phoneNumber = "";
    @ElementAlias("gender")
    private String gender = "";
    @ElementAlias("provider")
    private String provider = "";
    @ElementAlias("enabled")
    private String enabled = "";
    @ElementAlias("credentialsExpired")
    private String credentialsExpired = "";
    @ElementAlias("expired")
    private String expired = "";
    @ElementAlias("locked")
    private String locked = "";
    @ElementAlias("using2FA")
    private String using2FA = "";
}
