/*
 * Plain serializable record of four text fields, each defaulting to the empty string so a new
 * instance has no nulls; Lombok generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class GiayToTieuSu implements Serializable {
    @ElementAlias("ten_giay_to")
    private String ten_giay_to = "";
    @ElementAlias("so_giay_to")
    private String so_giay_to = "";
    @ElementAlias("noi_cap")
    private String noi_cap = "";
    @ElementAlias("ngay_cap")
    private String ngay_cap = "";

    /**
     * Lombok's equals calls the other object's canEqual, so this override sets which objects may
     * compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof GiayToTieuSu;
    }
}
