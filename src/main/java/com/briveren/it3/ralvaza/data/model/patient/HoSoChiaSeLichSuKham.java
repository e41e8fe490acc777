/*
 * Lombok @Data record pairing Integer ids with text fields; unlike the other models here it does
 * not implement Serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HoSoChiaSeLichSuKham {
    /**
     * idBenhNhan, idGioiTinh and idQuanHe have no initializer and stay null until set, while every
     * String field starts empty, so callers must null-check the ids.
     */
    @ElementAlias("idBenhNhan")
    private Integer idBenhNhan;
    @ElementAlias("rowIdBenhNhan")
    private String rowIdBenhNhan = "";
    @ElementAlias("hoTen")
    private String hoTen = "";
    @ElementAlias("ngaySinh")
    private String ngaySinh = "";
    @ElementAlias("idGioiTinh")
    private Integer idGioiTinh ;
    @ElementAlias("gioiTinh")
    private String gioiTinh = "";
    @ElementAlias("idQuanHe")
    private Integer idQuanHe ;
    @ElementAlias("quanHe")
    private String quanHe = "";

    /**
     * Used by the Lombok-generated equals on the other operand.
     */
    public boolean canEqual(Object o) {
        return o instanceof HoSoChiaSeLichSuKham;
    }
}
