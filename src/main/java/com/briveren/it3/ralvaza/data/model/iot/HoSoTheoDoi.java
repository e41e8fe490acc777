/*
 * One followed profile, and ListUserIot stores lists of these. The string fields default to empty,
 * while benhVienTheoDoiList stays null until it is set.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A profile followed for IoT readings, with the hospitals that monitor it.
 */
@Data
@NoArgsConstructor
public class HoSoTheoDoi implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";

    @ElementAlias("hoTen")
    private String hoTen = "";

    @ElementAlias("hoTenIot")
    private String hoTenIot = "";

    @ElementAlias("quanHe")
    private String quanHe = "";

    @ElementAlias("gioiTinh")
    private String gioiTinh = "";

    @ElementAlias("ngaySinh")
    private String ngaySinh = "";

    /**
     * Null rather than an empty list when it was never set.
     */
    @ElementAlias("benhVienTheoDoiList")
    private List<BenhVienDangTheoDoi> benhVienTheoDoiList;
}
