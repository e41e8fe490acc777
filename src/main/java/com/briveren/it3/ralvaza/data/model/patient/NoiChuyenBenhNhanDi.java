/*
 * Holds the same five aliased string fields as NoiChuyenBenhNhanDen as a separate type, with only
 * Lombok getters and setters.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NoiChuyenBenhNhanDi implements Serializable  {
    /**
     * This fixed, negative serialVersionUID differs from NoiChuyenBenhNhanDen's.
     */
    private static final long serialVersionUID = -655657895155829806L;

    @ElementAlias(value="ghi_chu")
    private String ghiChu;

    @ElementAlias(value="ma")
    private String ma;

    @ElementAlias(value="nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    @ElementAlias(value="ten")
    private String ten;

    @ElementAlias(value="tg_ghi_nhan")
    private String tgGhiNhan;
}
