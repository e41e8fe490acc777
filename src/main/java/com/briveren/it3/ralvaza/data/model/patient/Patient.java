/*
 * Holds seven string fields for one patient, each defaulting to an empty string and aliased by its
 * own name; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Patient implements Serializable {
    @ElementAlias("benhNhanId")
    private String benhNhanId = "";

    @ElementAlias("hoTen")
    private String hoTen = "";

    @ElementAlias("maBHXH")
    private String maBHXH = "";

    @ElementAlias("ngaySinh")
    private String ngaySinh = "";

    /**
     * Gender is a String here, unlike the Integer gioiTinh in NguoiCanChamSoc and NhanKhauHgd, so
     * the two are not directly assignable.
     */
    @ElementAlias("gioiTinh")
    private String gioiTinh = "";

    @ElementAlias("soLanDangKham")
    private String soLanDangKham = "";

    @ElementAlias("diaChi")
    private String diaChi= "";
}
