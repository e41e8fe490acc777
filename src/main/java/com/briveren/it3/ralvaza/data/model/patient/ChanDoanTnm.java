/*
 * Holds one record of eight values, seven strings and one Integer, reachable only through getters
 * and setters that store what they are given without validation. Every field is annotated with
 * @ElementAlias naming its snake_case form, and the class is Java-serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanTnm implements Serializable {
    /**
     * Fixed so the serialized form stays stable across recompiles; changing it breaks reading of
     * previously serialized instances.
     */
    private static final long serialVersionUID = 5094599600128693477L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("gia_tri")
    private String giaTri;
    /**
     * A boxed Integer rather than int, so an unset or cleared value stays null, and callers that
     * unbox it must handle null.
     */
    @ElementAlias("loai_chan_doan")
    private Integer loaiChanDoan;
    @ElementAlias("ma_chan_doan")
    private String maChanDoan;
    @ElementAlias("mo_ta")
    private String moTa;
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias("ten_chan_doan")
    private String tenChanDoan;
    /**
     * Kept as a raw String with no date or time parsing here, so any format passes through
     * unchanged.
     */
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    public String getGhiChu() {
        return ghiChu;
    }

    public String getGiaTri() {
        return giaTri;
    }

    public Integer getLoaiChanDoan() {
        return loaiChanDoan;
    }

    public String getMaChanDoan() {
        return maChanDoan;
    }

    public String getMoTa() {
        return moTa;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public String getTenChanDoan() {
        return tenChanDoan;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setGiaTri(String giaTri) {
        this.giaTri = giaTri;
    }

    public void setLoaiChanDoan(Integer loaiChanDoan) {
        this.loaiChanDoan = loaiChanDoan;
    }

    public void setMaChanDoan(String maChanDoan) {
        this.maChanDoan = maChanDoan;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public void setTenChanDoan(String tenChanDoan) {
        this.tenChanDoan = tenChanDoan;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
