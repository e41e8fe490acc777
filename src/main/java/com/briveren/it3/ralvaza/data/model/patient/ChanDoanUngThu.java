/*
 * Holds one record of seven string values exposed through plain getters and setters. The class is
 * Java-serializable, and each field is annotated by an @ElementAlias carrying its snake_case name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanUngThu implements Serializable {
    /**
     * A negative value is legal for serialVersionUID; only equality with the ID in the serialized
     * stream matters when deserializing.
     */
    private static final long serialVersionUID = -6760132439096606965L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("ma_benh")
    private String maBenh;
    /**
     * The alias ma_giay_phau_benh appears in no other class here, while the remaining six aliases
     * recur across the sibling record classes.
     */
    @ElementAlias("ma_giay_phau_benh")
    private String maGiayPhauBenh;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_benh")
    private String tenBenh;
    /**
     * Stored as raw text with no format enforced.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    public String getGhiChu() {
        return ghiChu;
    }

    public String getMaBenh() {
        return maBenh;
    }

    public String getMaGiayPhauBenh() {
        return maGiayPhauBenh;
    }

    public String getMoTa() {
        return moTa;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public String getTenBenh() {
        return tenBenh;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setMaBenh(String maBenh) {
        this.maBenh = maBenh;
    }

    /**
     * Accepts null, which leaves the field unset even after a prior value.
     */
    public void setMaGiayPhauBenh(String maGiayPhauBenh) {
        this.maGiayPhauBenh = maGiayPhauBenh;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public void setTenBenh(String tenBenh) {
        this.tenBenh = tenBenh;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
