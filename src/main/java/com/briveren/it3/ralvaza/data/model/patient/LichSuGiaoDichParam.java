/*
 * Serializable value class of eleven public fields, mostly strings plus three boxed integers, each
 * tagged with an upper-case ElementAlias name; Lombok @Data generates getters, setters, equals,
 * hashCode and toString over all of them.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class LichSuGiaoDichParam implements Serializable {

    @ElementAlias("NOIDUNG_THANHTOAN")
    public String noiDung;

    @ElementAlias("TEN_HINHTHUC_KHAM")
    public String tenHinhThucKham;

    @ElementAlias("MA_THANHTOAN")
    public String maThanhToan;

    @ElementAlias("TEN_BENHVIEN")
    public String tenBenhVien;

    @ElementAlias("TONGTIEN_CUOICUNG")
    public Integer tongTienCuoiCung;

    @ElementAlias("TEN_LOAIKHAM")
    public String tenLoaiKham;

    @ElementAlias("TEN_HINHTHUC_THANHTOAN")
    public String tenHinhThucThanhToan;

    @ElementAlias("ID_DANGKY")
    public Integer idDangKy;

    @ElementAlias("TRANG_THAI")
    public String trangThai;

    @ElementAlias("HINHTHUC_KHAM")
    public Integer hinhThucKham;

    @ElementAlias("NGAY_THANHTOAN")
    public String ngayThanhToan;

    /**
     * Sets every field except noiDung, which is not a parameter and so stays null until its setter
     * or a direct assignment fills it.
     */
    public LichSuGiaoDichParam(String tenHinhThucKham, String maThanhToan, String tenBenhVien, Integer tongTienCuoiCung, String tenLoaiKham, String tenHinhThucThanhToan, Integer idDangKy, String trangThai, Integer hinhThucKham, String ngayThanhToan) {
        this.tenHinhThucKham = tenHinhThucKham;
        this.maThanhToan = maThanhToan;
        this.tenBenhVien = tenBenhVien;
        this.tongTienCuoiCung = tongTienCuoiCung;
        this.tenLoaiKham = tenLoaiKham;
        this.tenHinhThucThanhToan = tenHinhThucThanhToan;
        this.idDangKy = idDangKy;
        this.trangThai = trangThai;
        this.hinhThucKham = hinhThucKham;
        this.ngayThanhToan = ngayThanhToan;
    }

    /**
     * Leaves every field null, the Integer fields included, so they must be checked before
     * unboxing.
     */
    public LichSuGiaoDichParam() {
    }

    /**
     * Lombok's generated equals calls this on the other object, so an instance equals only objects
     * for which this returns true.
     */
    public boolean canEqual(Object o) {
        return o instanceof LichSuGiaoDichParam;
    }

}
