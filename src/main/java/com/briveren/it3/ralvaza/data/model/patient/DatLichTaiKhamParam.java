/*
 * Holds the values of a single request as a serializable bean. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString, so the class body holds only fields. Each field
 * carries an alias identical to its own name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DatLichTaiKhamParam implements Serializable {

    @ElementAlias("dangKyId") private Integer dangKyId;
    @ElementAlias("thoiGianDeNghi") private String thoiGianDeNghi;
    @ElementAlias("maBlock") private String maBlock;
    @ElementAlias("tenBlock") private String tenBlock;
    @ElementAlias("noiDungKham") private String noiDungKham;
    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating
     * over it.
     */
    @ElementAlias("phiDichVu") private ArrayList<ChiTietChiPhi> phiDichVu = null;
    @ElementAlias("khuyenMai") private KhuyenMai khuyenMai;
    @ElementAlias("hinhThucThanhToan") private Integer hinhThucThanhToan;
    /**
     * The three totals are stored as separate fields; nothing here computes them from phiDichVu or
     * checks them against each other.
     */
    @ElementAlias("tongTienThanhToan") private Integer tongTienThanhToan;
    @ElementAlias("tongPhiDichVu") private Integer tongPhiDichVu;
    @ElementAlias("tongTienKhuyenMai") private Integer tongTienKhuyenMai;
    @ElementAlias("doiTuongBenhNhan") private Integer doiTuongBenhNhan;
    @ElementAlias("tenBacSy") private String tenBacSy;
    @ElementAlias("idBacSy") private String idBacSy;
}
