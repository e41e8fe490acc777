/*
 * A serializable Lombok @Data bean whose fields carry upper-case @ElementAlias keys. Every string
 * field starts as "" and isMacDinh as 0, so a fresh instance has no nulls.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class GiayTo implements Serializable {
    @ElementAlias(value = "ID_GIAYTO")
    private String idGiayTo="";
    @ElementAlias(value = "SO_GIAYTO")
    private String soGiayTo="";
    @ElementAlias(value = "ID_LOAI_GIAYTO")
    private String idLoaiGiayTo="";
    @ElementAlias(value = "LOAI_GIAYTO")
    private String loaiGiayTo="";
    @ElementAlias(value = "NGAY_CAP")
    private String ngayCap="";
    @ElementAlias(value = "NOI_CAP")
    private String noiCap="";
    @ElementAlias(value = "TEN_BENHNHAN")
    private String tenBenhNhan="";
    /**
     * The field is an int rather than a boolean, so Lombok names its accessors getIsMacDinh and
     * setIsMacDinh.
     */
    @ElementAlias(value = "MAC_DINH")
    private int isMacDinh=0;

    // Declared explicitly so it stays public; Lombok's generated one would be protected.
    public boolean canEqual(Object o) {
        return o instanceof GiayTo;
    }
}
