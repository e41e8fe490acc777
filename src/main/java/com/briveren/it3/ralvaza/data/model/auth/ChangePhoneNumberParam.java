/*
 * Request body shared by AccountService.guiOTPDoiSDT and AuthService.changePhoneNumber, serialized
 * under the aliased names; each value defaults to an empty string.
 */
package com.briveren.it3.ralvaza.data.model.auth;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a phone-number change: the four values in the order the callers give them.
 */
@Data
@NoArgsConstructor
public class ChangePhoneNumberParam implements Serializable {
    @ElementAlias("soDienThoaiCu")
    private String soDienThoaiCu = "";

    @ElementAlias("soDienThoaiMoi")
    private String soDienThoaiMoi = "";

    @ElementAlias("otp")
    private String otp = "";

    @ElementAlias("matKhau")
    private String matKhau = "";

    /**
     * Arguments map by position to soDienThoaiCu, soDienThoaiMoi, otp and matKhau, so swapping the
     * first two sends the two numbers the other way round.
     */
    public ChangePhoneNumberParam(String soDienThoaiCu, String soDienThoaiMoi, String otp, String matKhau) {
        this.soDienThoaiCu = soDienThoaiCu;
        this.soDienThoaiMoi = soDienThoaiMoi;
        this.otp = otp;
        this.matKhau = matKhau;
    }
}
