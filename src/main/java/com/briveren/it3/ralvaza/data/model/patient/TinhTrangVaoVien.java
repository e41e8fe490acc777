package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class TinhTrangVaoVien implements Serializable {
    // <summary>
    // / mo ta tinh trang vao vien
    // </summary>
    @ElementAlias("mo_ta")
    private String moTa;

    // <summary>
    // / Thoi gian ghi nhan tinh trang vao vien
    // </summary>
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    // <summary>
    // / nguoi ghi nhan
    // </summary>
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    // <summary>
    // / ghi chu
    // </summary>
    @ElementAlias("ghi_chu")
    private String ghiChu;

    // <summary>
    // / ma benh vao vien
    // </summary>
    @ElementAlias("ma_benh")
    private String maBenh;

    // <summary>
    // / ten benh vao vien
    // </summary>
    @ElementAlias("ten_benh")
    private String tenBenh;

    /**
     * Fixed on purpose: new fields can be added and older serialized instances still read, while
     * changing this number makes them unreadable.
     */
    private static final long serialVersionUID = -7202765746214691734L;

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
