/*
 * Serializable bean for one detailed diagnosis entry, with a snake_case ElementAlias name on each
 * field; Lombok @Data supplies accessors and field-wise equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ChanDoanChiTiet implements Serializable {
    /**
     * Boxed Integer, so an absent value stays null instead of defaulting to 0.
     */
    @ElementAlias(value = "loai_chan_doan")
    private Integer loaiChanDoan;
    @ElementAlias(value = "chan_doan")
    private String chanDoan;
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
