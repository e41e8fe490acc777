/*
 * Serializable @Data record of four strings with no-args, all-args and three-argument
 * constructors; every field starts as the empty string.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HoSoTienSu implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";
    @ElementAlias("hoTen")
    private String hoTen = "";
    @ElementAlias("quanHe")
    private String quanHe = "";
    @ElementAlias("tinhTrang")
    private String tinhTrang = "";

    /**
     * Leaves tinhTrang at its initializer, so new HoSoTienSu("1", "A", "B") has tinhTrang "".
     */
    public HoSoTienSu(String idBenhNhan, String hoTen, String quanHe) {
        this.idBenhNhan = idBenhNhan;
        this.hoTen = hoTen;
        this.quanHe = quanHe;
    }

    public boolean canEqual(Object o) {
        return o instanceof HoSoTienSu;
    }
}
