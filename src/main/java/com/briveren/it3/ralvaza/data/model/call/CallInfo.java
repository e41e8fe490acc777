/*
 * Holds one call record as nine strings, each aliased under its own name. Every field starts empty
 * rather than null, and Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CallInfo implements Serializable {
    @ElementAlias("idDangKy")
    private String idDangKy         = "";
    @ElementAlias("phienCuocGoi")
    private String phienCuocGoi     = "";
    @ElementAlias("ngayChinhSua")
    private String ngayChinhSua     = "";
    @ElementAlias("maPhong")
    private String maPhong          = "";
    @ElementAlias("trangThaiCuocGoi")
    private String trangThaiCuocGoi = "";
    @ElementAlias("id")
    private String id               = "";
    @ElementAlias("maNguoiGoi")
    private String maNguoiGoi       = "";
    @ElementAlias("ngayTao")
    private String ngayTao          = "";
    @ElementAlias("maNguoiNhan")
    private String maNguoiNhan      = "";

    /**
     * Lombok's generated equals checks this on the other object before it compares fields.
     */
    public boolean canEqual(Object o) {
        return o instanceof CallInfo;
    }
}
