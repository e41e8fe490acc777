/*
 * Serializable bean with the aliased fields of ChanDoanChiTiet except chan_doan; only @Getter and
 * @Setter apply, so equals and hashCode stay object identity.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChanDoanIcdRaVien implements Serializable {
    /**
     * A fixed serialization id means field changes alone do not make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 5051215440830460236L;
    @ElementAlias(value = "loai_chan_doan")
    private Integer loaiChanDoan;
    @ElementAlias(value = "ma_benh")
    private String maBenh;
    @ElementAlias(value = "ten_benh")
    private String tenBenh;
    @ElementAlias(value = "ghi_chu")
    private String ghiChu;
    @ElementAlias(value = "nguoi_ghi_nhan")
    private String nguoiGhiNhan;
    @ElementAlias(value = "tg_ghi_nhan")
    private String tgGhiNhan;
    @ElementAlias(value = "mo_ta")
    private String moTa;
}
