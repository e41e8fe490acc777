/*
 * Serializable parameter holder whose fields map, through ElementAlias, to elements named the same
 * as the fields; Lombok's Data annotation supplies accessors, equals, hashCode and toString, and
 * both a no-argument and a seven-argument constructor are offered.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
public class TuLienKetParam implements Serializable {

    @ElementAlias("csytId")
    private String csytId;

    @ElementAlias("maCSYT")
    private String   maCSYT;

    @ElementAlias("hoTen")
    private String   hoTen;

    @ElementAlias("ngaySinh")
    private String ngaySinh;

    @ElementAlias("gioiTinh")
    private String gioiTinh;


    @ElementAlias("tenGioiTinh")
    private String tenGioiTinh;

    @ElementAlias("tenTinh")
    private String tenTinh;

    @ElementAlias("tenCSYT")
    private String tenCSYT;

    /**
     * Lombok accessors are turned off here, so the hand-written getChonTuHome and setChonTuHome
     * below are the only ones; every new instance starts with true.
     */
    @Setter(AccessLevel.NONE)
    @Getter(AccessLevel.NONE)
    private boolean   chonTuHome = true;

    /**
     * Leaves tenGioiTinh null and chonTuHome at its default of true.
     */
    public TuLienKetParam(String csytId, String maCSYT, String hoTen, String ngaySinh, String gioiTinh, String tenTinh,
            String tenCSYT) {
        this.csytId = csytId;
        this.maCSYT = maCSYT;
        this.hoTen = hoTen;
        this.ngaySinh = ngaySinh;
        this.gioiTinh = gioiTinh;
        this.tenTinh = tenTinh;
        this.tenCSYT = tenCSYT;
    }

    public boolean getChonTuHome() {
        return chonTuHome;
    }

    public void setChonTuHome(boolean chonTuHome) {
        this.chonTuHome = chonTuHome;
    }
}
