/*
 * Holds one record of six String and two Boolean fields, each tagged with an alias equal to its
 * field name. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuGiaDinh implements Serializable {

    @ElementAlias(value = "ten_van_de")
    private String ten_van_de = "";

    @ElementAlias(value = "trang_thai")
    private Boolean trang_thai = false;

    @ElementAlias(value = "tg_bat_dau_mac")
    private String tg_bat_dau_mac = "";

    @ElementAlias(value = "tg_ghi_nhan")
    private String tg_ghi_nhan = "";

    @ElementAlias(value = "dan_den_tu_vong")
    private Boolean dan_den_tu_vong = false;

    @ElementAlias(value = "nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";

    @ElementAlias(value = "ghi_chu")
    private String ghi_chu = "";

    @ElementAlias(value = "ten_quan_he")
    private String ten_quan_he = "";

    /**
     * Lombok's generated equals calls canEqual on the other object, so the match holds only when
     * both sides are this type or a subclass.
     */
    public boolean canEqual(Object o) {
        return o instanceof TienSuGiaDinh;
    }
}
