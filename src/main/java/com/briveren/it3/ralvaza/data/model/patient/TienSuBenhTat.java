/*
 * Keeps seven values in a Lombok @Data bean that starts non-null: each String defaults to "" and
 * benh_man_tinh to false.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuBenhTat implements Serializable {
    /**
     * Snake_case field names make Lombok generate accessors such as getTen_nhom_benh_tat.
     */
    @ElementAlias("ten_nhom_benh_tat")
    private String ten_nhom_benh_tat = "";
    @ElementAlias("ma_benh")
    private String ma_benh = "";
    @ElementAlias("ten_benh")
    private String ten_benh = "";
    @ElementAlias("benh_man_tinh")
    private Boolean benh_man_tinh = false;
    @ElementAlias("tg_ghi_nhan")
    private String tg_ghi_nhan = "";
    @ElementAlias("noi_ghi_nhan")
    private String noi_ghi_nhan = "";
    @ElementAlias("tg_bat_dau_mac")
    private String tg_bat_dau_mac = "";

    /**
     * Used by the equals that Lombok generates to reject objects of other classes.
     */
    public boolean canEqual(Object o) {
        return o instanceof TienSuBenhTat;
    }
}
