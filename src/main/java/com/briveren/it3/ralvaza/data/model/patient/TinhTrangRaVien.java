package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * Discharge-status record. Every field is a String, so tgGhiNhan is kept as text and is never
 * parsed or checked as a time here.
 */
public class TinhTrangRaVien implements Serializable {

    // <summary>
    // / ma tinh trang ra vien
    // </summary>
    @ElementAlias("ma_tinh_trang")
    private String maTinhTrang;

    // <summary>
    // / Thoi gian ghi nhan tinh trang ra vien
    // </summary>
    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;

    // <summary>
    // / ten nguoi ghi nhan
    // </summary>
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    // <summary>
    // / ten tinh trang ra vien
    // </summary>
    @ElementAlias("ten_tinh_trang")
    private String tenTinhTrang;

    /**
     * Keep this number fixed. Adding fields leaves earlier serialized instances readable, but
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 688777533027895673L;

    public String getMaTinhTrang() {
        return maTinhTrang;
    }

    public String getNguoiGhiNhan() {
        return nguoiGhiNhan;
    }

    public String getTenTinhTrang() {
        return tenTinhTrang;
    }

    public String getTgGhiNhan() {
        return tgGhiNhan;
    }

    public void setMaTinhTrang(String maTinhTrang) {
        this.maTinhTrang = maTinhTrang;
    }

    public void setNguoiGhiNhan(String nguoiGhiNhan) {
        this.nguoiGhiNhan = nguoiGhiNhan;
    }

    public void setTenTinhTrang(String tenTinhTrang) {
        this.tenTinhTrang = tenTinhTrang;
    }

    public void setTgGhiNhan(String tgGhiNhan) {
        this.tgGhiNhan = tgGhiNhan;
    }
}
