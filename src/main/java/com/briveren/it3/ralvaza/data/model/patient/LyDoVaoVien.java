/*
 * Holds six string fields, each bound to a snake_case alias, in a serializable bean whose getters
 * and setters are written out by hand instead of generated by Lombok.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class LyDoVaoVien implements Serializable{
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class. Changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 7802650513239596149L;

    @ElementAlias(value = "ghi_chu")
    private String ghiChu;

    @ElementAlias(value = "ma_benh")
    private String maBenh;

    @ElementAlias(value = "mo_ta")
    private String moTa;

    @ElementAlias(value = "nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    @ElementAlias(value = "ten_benh")
    private String tenBenh;

    /**
     * Kept as a raw string with no parsing or validation, so setTgGhiNhan stores any text, null
     * included, as given.
     */
    @ElementAlias(value = "tg_ghi_nhan")
    private String tgGhiNhan;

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
