/*
 * Holds one record of seven string values behind plain getters and setters that copy references in
 * and out with no checks. The class is Java-serializable, and each field has an @ElementAlias
 * equal to its snake_case name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanTuVongChinh implements Serializable {
    private static final long serialVersionUID = 4673263465780009375L;
    /**
     * The alias cdtv_chinh is also used by the same-named field in ChanDoanTuVongKemTheo, whose
     * seven fields and aliases match this class one for one.
     */
    @ElementAlias("cdtv_chinh")
    private String cdtvChinh;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("ma_benh")
    private String maBenh;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_benh")
    private String tenBenh;
    /**
     * Stored as text that nothing here parses or validates, so a null or empty value is kept as
     * is.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    public String getCdtvChinh() {
        return cdtvChinh;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    public String getMaBenh() {
        return maBenh;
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

    public void setCdtvChinh(String cdtvChinh) {
        this.cdtvChinh = cdtvChinh;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setMaBenh(String maBenh) {
        this.maBenh = maBenh;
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
