/*
 * Holds one record of ten values, eight strings and two Integers, behind getters and setters that
 * store and return them as given. It combines loai_chan_doan from ChanDoanTnm and ma_benh_yhct,
 * ten_benh_yhct and ma_pttt from ChanDoanYhct with ghi_chu, ma_benh, mo_ta, nguoi_ghi_nhan,
 * ten_benh and tg_ghi_nhan. Every field has an @ElementAlias, and the class is Java-serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanYhctRaVien implements Serializable {
    /**
     * A fixed ID; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 2922092158025368832L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    /**
     * Like maPttt, an Integer that is null until set. Compare it with equals, since == on Integer
     * values outside -128 to 127 can be false even when the values are equal.
     */
    @ElementAlias("loai_chan_doan")
    private Integer loaiChanDoan;
    @ElementAlias("ma_benh")
    private String maBenh;
    @ElementAlias("ma_benh_yhct")
    private String maBenhYhct;
    @ElementAlias("ma_pttt")
    private Integer maPttt;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_benh")
    private String tenBenh;
    @ElementAlias("ten_benh_yhct")
    private String tenBenhYhct;
    /**
     * Raw text, with no parsing or range check here.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    public String getGhiChu() {
        return ghiChu;
    }

    public Integer getLoaiChanDoan() {
        return loaiChanDoan;
    }

    public String getMaBenh() {
        return maBenh;
    }

    public String getMaBenhYhct() {
        return maBenhYhct;
    }

    public Integer getMaPttt() {
        return maPttt;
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

    public String getTenBenhYhct() {
        return tenBenhYhct;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setLoaiChanDoan(Integer loaiChanDoan) {
        this.loaiChanDoan = loaiChanDoan;
    }

    public void setMaBenh(String maBenh) {
        this.maBenh = maBenh;
    }

    public void setMaBenhYhct(String maBenhYhct) {
        this.maBenhYhct = maBenhYhct;
    }

    public void setMaPttt(Integer maPttt) {
        this.maPttt = maPttt;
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

    public void setTenBenhYhct(String tenBenhYhct) {
        this.tenBenhYhct = tenBenhYhct;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
