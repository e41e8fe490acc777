/*
 * Holds one record of five string values, each read and written through a plain getter and setter
 * pair that does no checking or conversion. The class is Java-serializable, and every field
 * carries an @ElementAlias whose text is the snake_case form of its field name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanPhanBiet implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5807618534066338189L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("ma_benh")
    private String maBenh;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_benh")
    private String tenBenh;
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    public String getGhiChu() {
        return ghiChu;
    }

    public String getMaBenh() {
        return maBenh;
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
