/*
 * Holds the parameters of an examination registration as a Lombok data object: a payment code, a
 * fee detail and the registration details. Each field carries an ElementAlias equal to its own
 * name, and Lombok generates the getters, setters, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinDangKyKhamParam implements Serializable {
    @ElementAlias("thanhToan")
    private MaThanhToan thanhToan;
    @ElementAlias("chiTietThanhToan")
    private PhiDichVu chiTietThanhToan = null;

    @ElementAlias("thongTinDangKy")
    private ThongTinDangKy thongTinDangKy = null;

    /**
     * Declared without static, so each instance is tied to an enclosing ThongTinDangKyKhamParam
     * and must be created as outer.new ThongTinDangKy(); Java serialization of it also writes that
     * enclosing object.
     */
    @Data
    public class ThongTinDangKy implements Serializable {
        @ElementAlias("tenLoaiKham")
        private String tenLoaiKham = null;

        @ElementAlias("thoiGianDeNghi")
        private String thoiGianDeNghi = null;

        @ElementAlias("trangThai")
        private Integer trangThai;

        @ElementAlias("idLoaiKham")
        private Integer idLoaiKham;

        @ElementAlias("benhNhanId")
        private Integer benhNhanId;

        @ElementAlias("dangKyId")
        private Integer dangKyId;

        @ElementAlias("maCSYT")
        private String maCSYT = null;

        @ElementAlias("ngayDangKy")
        private String ngayDangKy = null;

        @ElementAlias("benhVienId")
        private Integer benhVienId;

        @ElementAlias("tenBenhVien")
        private String tenBenhVien = null;

        @ElementAlias("blockKham")
        private String blockKham = null;

        @ElementAlias("yeuCauKham")
        private String yeuCauKham = null;

        @ElementAlias("phongKham")
        private String phongKham = null;
    }
}
