/*
 * Carries the seven profile fields that AccountService.updateProfile sends. Lombok generates the
 * accessors, equality and the no-argument constructor, and each field starts as an empty string
 * rather than null.
 */
package com.briveren.it3.ralvaza.data.model.account;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a profile update of the signed-in account.
 */
@Data
@NoArgsConstructor
public class UpdateProfileParam implements Serializable {
    @ElementAlias("fullName")
    private String fullName = "";

    @ElementAlias("email")
    private String email = "";

    @ElementAlias("phoneNumber")
    private String phoneNumber = "";

    @ElementAlias("address")
    private String address = "";

    @ElementAlias("birthday")
    private String birthday = "";

    @ElementAlias("gender")
    private String gender = "";

    @ElementAlias("avatar")
    private String avatar = "";

    /**
     * Sets all seven fields in this order; a null argument is kept as null and replaces the empty
     * default.
     */
    public UpdateProfileParam(String fullName, String email, String phoneNumber, String address, String birthday, String gender, String avatar) {
        this.fullName = fullName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.birthday = birthday;
        this.gender = gender;
        this.avatar = avatar;
    }
}
