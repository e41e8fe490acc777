/*
 * Holds one record of six String fields, each aliased by its own field name, with Lombok
 * generating the accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuKhuyetTat implements Serializable {
    @ElementAlias(value = "ten_nhom")
    private String ten_nhom = "";

    @ElementAlias(value = "ten_co_quan")
    private String ten_co_quan = "";

    @ElementAlias(value = "diem")
    private String diem = "";

    @ElementAlias(value = "ghi_chu")
    private String ghi_chu = "";

    @ElementAlias(value = "nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";

    @ElementAlias(value = "tg_ghi_nhan")
    private String tg_ghi_nhan = "";

    /**
     * Because it is declared here, Lombok keeps this public version, which its generated equals
     * consults.
     */
    public boolean canEqual(Object o) {
        return o instanceof TienSuKhuyetTat;
    }
}
