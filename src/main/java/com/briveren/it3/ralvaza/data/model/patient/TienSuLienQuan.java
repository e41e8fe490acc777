/*
 * Holds eight string fields of one record as a plain serializable bean, each tagged with an
 * @ElementAlias whose value is the snake_case form of the field name, for example donVi with
 * don_vi. A caller builds it with the no-argument constructor, fills it through the setters and
 * reads it back through the getters; nothing is validated, copied or derived along the way.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class TienSuLienQuan implements Serializable {
    /**
     * Fixed so a serialized instance still deserializes after the class is recompiled with
     * changes, instead of failing on a mismatched computed identifier.
     */
    private static final long serialVersionUID = 7423597797741913193L;

    @ElementAlias("don_vi")
    private String donVi;

    @ElementAlias("ghi_chu")
    private String ghiChu;

    @ElementAlias("gia_tri")
    private String giaTri;

    @ElementAlias("ma_tien_su")
    private String maTienSu;

    @ElementAlias("mo_ta")
    private String moTa;

    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    @ElementAlias("ten_tien_su")
    private String tenTienSu;

    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    /**
     * Leaves every field null, so each getter returns null until its matching setter runs.
     */
    public TienSuLienQuan() {
    }

    public String getDonVi() {
        return this.donVi;
    }

    public String getGhiChu() {
        return this.ghiChu;
    }

    public String getGiaTri() {
        return this.giaTri;
    }

    public String getMaTienSu() {
        return this.maTienSu;
    }

    public String getMoTa() {
        return this.moTa;
    }

    public String getNguoiGhiNhan() {
        return this.nguoiGhiNhan;
    }

    public String getTenTienSu() {
        return this.tenTienSu;
    }

    public String getTgGhiNhan() {
        return this.tgGhiNhan;
    }

    public void setDonVi(String donVi) {
        this.donVi = donVi;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setGiaTri(String giaTri) {
        this.giaTri = giaTri;
    }

    public void setMaTienSu(String maTienSu) {
        this.maTienSu = maTienSu;
    }

    public void setMoTa(String moTa) {
        this.moTa = moTa;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public void setTenTienSu(String tenTienSu) {
        this.tenTienSu = tenTienSu;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
