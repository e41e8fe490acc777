/*
 * Holds ten String fields tagged with snake_case @ElementAlias keys, with Lombok getters and
 * setters and a fixed serialVersionUID.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DanhSachCls implements Serializable {
    private static final long serialVersionUID = 3285852108808594374L;

    @ElementAlias("can_duoi")
    private String canDuoi;

    @ElementAlias("can_tren")
    private String canTren;

    @ElementAlias("don_vi")
    private String donVi;

    @ElementAlias("ket_luan")
    private String ketLuan;

    @ElementAlias("ket_qua")
    private String ketQua;

    @ElementAlias("ma_chiso")
    private String maChiso;

    @ElementAlias("ma_may")
    private String maMay;

    @ElementAlias("mo_ta")
    private String moTa;

    /**
     * ngayKq is kept as a raw String, so no format is enforced and nothing is parsed here.
     */
    @ElementAlias("ngay_kq")
    private String ngayKq;

    @ElementAlias("ten_chiso")
    private String tenChiso;
}
