/*
 * Serializable record of ten fields with Lombok-generated accessors, equals and hashCode; with no
 * final fields or explicit constructor, it is built through the no-argument constructor and filled
 * with setters.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinChiaSe implements Serializable {

    @ElementAlias("maBA")
    private Long maBA;

    @ElementAlias("maBenhNhan")
    private Long maBenhNhan;

    /**
     * String fields default to empty, while the Long and Integer fields start null.
     */
    @ElementAlias("hoTenBenhNhan")
    private String hoTenBenhNhan = "";

    @ElementAlias("quanHe")
    private String quanHe = "";

    @ElementAlias("noiKham")
    private String noiKham = "";

    @ElementAlias("batDau")
    private String batDau = "";

    @ElementAlias("ketLuan")
    private String ketLuan = "";

    @ElementAlias("createDate")
    private String createDate = "";

    @ElementAlias("idYBaChiaSe")
    private Long idYBaChiaSe;

    @ElementAlias("trangThai")
    private Integer trangThai;

    public boolean canEqual(Object o) {
        return o instanceof ThongTinChiaSe;
    }
}
