/*
 * Carries six string fields, each tagged with an @ElementAlias name; an instance is built either
 * all empty or from three of them, and Lombok @Data supplies accessors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CapNhatTTBaoHiemParam implements Serializable {
    @ElementAlias("rowIdBenhNhan")
    private String rowIdBenhNhan;
    @ElementAlias("soBHYT")
    private String soBHYT;
    @ElementAlias("anhBHYT")
    private String anhBHYT;
    @ElementAlias("noiDKKCBBHYT")
    private String noiDKKCBBHYT = "";
    @ElementAlias("diaChiBHYT")
    private String diaChiBHYT = "";
    @ElementAlias("ngayBHYT")
    private String ngayBHYT = "";

    /**
     * Sets only the three given values, storing them as passed, null included; the last three keep
     * their "" initialisers.
     */
    public CapNhatTTBaoHiemParam(String rowIdBenhNhan, String soBHYT, String anhBHYT) {
        this.rowIdBenhNhan = rowIdBenhNhan;
        this.soBHYT = soBHYT;
        this.anhBHYT = anhBHYT;
    }

    /**
     * Sets all six fields to ""; because explicit constructors exist, Lombok adds no constructor
     * of its own.
     */
    public CapNhatTTBaoHiemParam() {
        rowIdBenhNhan = "";
        soBHYT = "";
        anhBHYT = "";
        noiDKKCBBHYT = "";
        diaChiBHYT = "";
        ngayBHYT = "";
    }
}
