/*
 * Holds one record in seven private String fields, each with a hand-written getter and setter.
 * Each field carries an underscore-style alias that differs from its camel-case name, for example
 * ma_dau_hieu for maDauHieu.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class DauHieuSinhTon implements Serializable {

    @ElementAlias("ma_dau_hieu")
    private String maDauHieu;
    @ElementAlias("ten_dau_hieu")
    private String tenDauHieu;
    @ElementAlias("don_vi")
    private String donVi;
    /**
     * The time is kept as a plain string; this class does no parsing or format check on it.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;
    /**
     * The value is also a string, so numbers pass through without conversion or validation.
     */
    @ElementAlias("gia_tri")
    private String giaTri;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    public String getMaDauHieu() {
        return maDauHieu;
    }

    public void setMaDauHieu(String maDauHieu) {
        this.maDauHieu = maDauHieu;
    }

    public String getTenDauHieu() {
        return tenDauHieu;
    }

    public void setTenDauHieu(String tenDauHieu) {
        this.tenDauHieu = tenDauHieu;
    }

    public String getDonVi() {
        return donVi;
    }

    public void setDonVi(String donVi) {
        this.donVi = donVi;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }

    public String getGiaTri() {
        return giaTri;
    }

    public void setGiaTri(String giaTri) {
        this.giaTri = giaTri;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }
    /**
     * A fixed serialVersionUID keeps serialized forms compatible while the fields stay compatible;
     * changing fields incompatibly without revisiting it can break deserializing older data.
     */
    private static final long serialVersionUID = -8163485710022876455L;

}
