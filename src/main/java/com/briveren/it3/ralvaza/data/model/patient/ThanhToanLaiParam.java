/*
 * Body of a repeated payment. The fee list starts empty, while the registration id and every
 * amount are boxed Integers that stay null, not 0, until they are set.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of a repeated payment of a registration, with its fees, discount and totals.
 */
@Data
@NoArgsConstructor
public class ThanhToanLaiParam implements Serializable {
    @ElementAlias("dangKyId")
    private Integer dangKyId;

    /**
     * Starts as an empty list, so fees can be added without a null check.
     */
    @ElementAlias("phiDichVu")
    private ArrayList<ChiTietChiPhi> phiDichVu = new ArrayList<>();

    @ElementAlias("khuyenMai")
    private KhuyenMai khuyenMai;

    @ElementAlias("hinhThucThanhToan")
    private Integer hinhThucThanhToan;

    @ElementAlias("tongTienThanhToan")
    private Integer tongTienThanhToan;

    @ElementAlias("tongPhiDichVu")
    private Integer tongPhiDichVu;

    @ElementAlias("tongTienKhuyenMai")
    private Integer tongTienKhuyenMai;
}
