/*
 * Holds one record of ten String fields and one Integer field, each tagged with an alias equal to
 * its field name. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuDiUng implements Serializable {
    @ElementAlias(value = "ma_nhom_di_ung")
    private String ma_nhom_di_ung = "";

    @ElementAlias(value = "ten_nhom_di_ung")
    private String ten_nhom_di_ung = "";

    @ElementAlias(value = "bieu_hien")
    private String bieu_hien = "";

    @ElementAlias(value = "tg_ghi_nhan")
    private String tg_ghi_nhan = "";

    @ElementAlias(value = "ghi_chu")
    private String ghi_chu = "";

    @ElementAlias(value = "nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";

    @ElementAlias(value = "thoi_gian_ph")
    private String thoi_gian_ph = "";

    @ElementAlias(value = "ten_tac_nhan")
    private String ten_tac_nhan = "";

    @ElementAlias(value = "ma_tac_nhan")
    private String ma_tac_nhan = "";

    @ElementAlias(value = "mo_ta")
    private String mo_ta = "";

    /**
     * The strings default to empty and this field to 0, so getters return null only after a setter
     * stores null.
     */
    @ElementAlias(value = "trang_thai")
    private Integer trang_thai = 0;

    /**
     * Because it is declared here, Lombok keeps this public version instead of generating its own.
     */
    public boolean canEqual(Object o) {
        return o instanceof TienSuDiUng;
    }
}
