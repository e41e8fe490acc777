/*
 * Holds the old password, the new password and its confirmation for AccountService.changePassword.
 * Each field defaults to an empty string, and Lombok supplies the accessors.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a password change of the signed-in account.
 */
@Data
@NoArgsConstructor
public class ChangPasswordParam implements Serializable {
    @ElementAlias("oldPassword")
    private String oldPassword = "";

    @ElementAlias("newPassword")
    private String newPassword = "";

    @ElementAlias("confirmPassword")
    private String confirmPassword = "";

    /**
     * Takes the values as given; nothing here checks that the new password and its confirmation
     * match.
     */
    public ChangPasswordParam(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
