/*
 * A serializable value holder with eight string fields that start empty and two boolean flags that
 * start false, each tagged with @ElementAlias. Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThemGiayToParam implements Serializable {
    @ElementAlias("IdBenhNhan")
    private String IdBenhNhan = "";
    @ElementAlias("idLoaiGiayTo")
    private String idLoaiGiayTo = "";
    @ElementAlias("soGiayTo")
    private String soGiayTo = "";
    @ElementAlias("ngayCap")
    private String ngayCap = "";
    @ElementAlias("noiCap")
    private String noiCap = "";
    @ElementAlias("anhMatTruoc")
    private String anhMatTruoc = "";
    @ElementAlias("anhMatSau")
    private String anhMatSau = "";
    @ElementAlias("anhChanDung")
    private String anhChanDung = "";
    @ElementAlias("appChecked")
    private boolean appChecked = false;
    @ElementAlias("macDinh")
    private boolean macDinh = false;

    /**
     * Lombok's generated equals calls canEqual on the other object. Because this method is written
     * by hand, Lombok keeps it, and it accepts any instance of this class or a subclass.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThemGiayToParam;
    }
}
