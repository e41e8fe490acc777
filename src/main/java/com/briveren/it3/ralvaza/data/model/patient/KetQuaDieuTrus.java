/*
 * A serializable holder of four string fields tagged with @ElementAlias names, with handwritten
 * getters and setters and no equals, hashCode or toString overrides, so instances compare by
 * identity.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class KetQuaDieuTrus implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible class changes; changing it
     * makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -7074945118657868667L;

    @ElementAlias("ma_ket_qua")
    private String maKetQua;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_ket_qua")
    private String tenKetQua;
    /**
     * Kept as a plain String; nothing here parses or checks its format.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;


    public String getMaKetQua() {
        return maKetQua;
    }

    public void setMaKetQua(String maKetQua) {
        this.maKetQua = maKetQua;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public String getTenKetQua() {
        return tenKetQua;
    }

    public void setTenKetQua(String tenKetQua) {
        this.tenKetQua = tenKetQua;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
