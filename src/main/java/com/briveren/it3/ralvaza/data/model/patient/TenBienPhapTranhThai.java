/*
 * Holds four strings and one boxed integer as a mutable serializable bean with plain getters and
 * setters and no equality of its own. Its @ElementAlias keys are snake_case, such as ma_bien_phap
 * for maBienPhap.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class TenBienPhapTranhThai implements Serializable {
    /**
     * Changing this fixed serialVersionUID makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2545210004003776344L;
    @ElementAlias("ma_bien_phap")
    private String maBienPhap;
    @ElementAlias("ma_dung_chung")
    private String maDungChung;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("ten_bien_phap")
    private String tenBienPhap;
    /**
     * trangThai is the only Integer field, so it stays null until set, and a caller that unboxes
     * it to int gets a NullPointerException.
     */
    @ElementAlias("trang_thai")
    private Integer trangThai;

    public String getMaBienPhap() {
        return maBienPhap;
    }

    public void setMaBienPhap(String maBienPhap) {
        this.maBienPhap = maBienPhap;
    }

    public String getMaDungChung() {
        return maDungChung;
    }

    public void setMaDungChung(String maDungChung) {
        this.maDungChung = maDungChung;
    }

    public String getMoTa() {
        return moTa;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public String getTenBienPhap() {
        return tenBienPhap;
    }

    public void setTenBienPhap(String tenBienPhap) {
        this.tenBienPhap = tenBienPhap;
    }

    public Integer getTrangThai() {
        return trangThai;
    }

    public void setTrangThai(Integer trangThai) {
        this.trangThai = trangThai;
    }
}
