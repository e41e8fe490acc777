/*
 * Holds seven string values as a mutable serializable bean with one getter and one setter per
 * field. It has no equals, hashCode or toString of its own, so instances compare by identity. Each
 * @ElementAlias gives a snake_case key, such as ghi_chu for ghiChu, that differs from the
 * camelCase field name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class PhieuDanhGiaChuyenKhoa implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * the class. Changing it makes earlier serialized forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 9017408075125524936L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("ma_cau_hoi")
    private String maCauHoi;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_cau_hoi")
    private String tenCauHoi;
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;
    @ElementAlias("tra_loi")
    private String traLoi;

    public String getGhiChu() {
        return ghiChu;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public String getMaCauHoi() {
        return maCauHoi;
    }

    public void setMaCauHoi(String maCauHoi) {
        this.maCauHoi = maCauHoi;
    }

    public String getMoTa() {
        return moTa;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public String getTenCauHoi() {
        return tenCauHoi;
    }

    public void setTenCauHoi(String tenCauHoi) {
        this.tenCauHoi = tenCauHoi;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }

    public String getTraLoi() {
        return traLoi;
    }

    public void setTraLoi(String traLoi) {
        this.traLoi = traLoi;
    }

}
