/*
 * Holds five string fields; Lombok adds only getters and setters, and a fixed serialVersionUID
 * pins the serialized form.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NoiChuyenBenhNhanDen implements Serializable {

    private static final long serialVersionUID = 3002214438303999967L;

    /**
     * Field names are camelCase while alias values are snake_case, so the alias differs from the
     * Java name.
     */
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
