/*
 * Holds eleven String fields, each tagged with a snake_case @ElementAlias key, and Lombok supplies
 * their getters and setters; no value is checked or converted.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DanhGiaChucNangCoQuan implements Serializable {
    /**
     * Fixed serialVersionUID lets stored serialized instances still load after a recompile;
     * changing it makes those earlier instances fail to deserialize.
     */
    private static final long serialVersionUID = 8969017096458162164L;

    @ElementAlias("diem")
    private String diem;

    @ElementAlias("ghi_chu")
    private String ghiChu;

    @ElementAlias("ma_chuc_nang")
    private String maChucNang;

    @ElementAlias("ma_co_quan")
    private String maCoQuan;

    @ElementAlias("ma_tinh_trang")
    private String maTinhTrang;

    @ElementAlias("mo_ta")
    private String moTa;

    @ElementAlias("nguoi_ghi_nhan")
    private String nguoiGhiNhan;

    @ElementAlias("ten_chuc_nang")
    private String tenChucNang;

    @ElementAlias("ten_co_quan")
    private String tenCoQuan;

    @ElementAlias("ten_tinh_trang")
    private String tenTinhTrang;

    @ElementAlias("tg_ghi_nhan")
    private String tgGhiNhan;
}
