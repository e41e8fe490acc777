/*
 * A serializable data holder with thirty-five public fields, each tagged with an @ElementAlias
 * name in upper-case underscore form. Lombok generates getters, setters, toString, equals and
 * hashCode over these fields. Instances can be built empty and filled through setters or direct
 * field access, or built in one call with the full constructor at the end.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@RequiredArgsConstructor
@EqualsAndHashCode
public class LichSuDangKyParam implements Serializable {

    @ElementAlias("PHONG_KHAM")
    public String phongKham;

    @ElementAlias("MA_PHONGKHAM")
    public String maPhongKham;

    @ElementAlias("THOIHAN_THANHTOAN")
    public String thoiGianThanhToan;

    @ElementAlias("THOIGIAN_HEN")
    public String thoiGianHen;

    /**
     * Numeric fields use wrapper types, so they can hold null; unboxing one into an int while it
     * is null throws NullPointerException.
     */
    @ElementAlias("MA_BENHNHAN")
    public Integer maBenhNhan;

    @ElementAlias("ROW_ID_DANGKY")
    public String rowIdDangKy;

    @ElementAlias("BLOCK_KHAM")
    public String blockKham;

    /**
     * The field name and its alias differ here, as they do for thoiGianThanhToan with
     * THOIHAN_THANHTOAN.
     */
    @ElementAlias("MA_DANGKY")
    public Integer idDangKy;

    @ElementAlias("HINH_ANH")
    public String hinhAnh;

    @ElementAlias("ID_BENHVIEN")
    public Integer idBenhVien;

    @ElementAlias("STT")
    public Integer stt;

    @ElementAlias("TEN_BENHVIEN")
    public String tenBenhVien;

    @ElementAlias("MA_BACSY")
    public String maBacSy;

    @ElementAlias("MA_BLOCK")
    public String maBlock;

    @ElementAlias("ID_TINH_THANH")
    public Integer idTinhThanh;

    @ElementAlias("TEN_TINH")
    public String tenTinh;

    @ElementAlias("TEN_HINHTHUC_THANHTOAN")
    public String tenHinhThucThanhToan;

    @ElementAlias("TRANG_THAI")
    public String trangThai;

    @ElementAlias("TRIEU_CHUNG")
    public String trieuChung;

    @ElementAlias("HO_TEN")
    public String hoTen;

    @ElementAlias("THOIGIAN_HEN_VL")
    public String thoiGianHenVL;

    @ElementAlias("KHAM_OFFLINE")
    public Integer khamOffline;

    /**
     * The capitalised field name still yields Lombok accessors named getBenhNen and setBenhNen.
     */
    @ElementAlias("BENH_NEN")
    public String BenhNen;

    @ElementAlias("ID_TRANG_THAI")
    public Integer idTrangThai;

    @ElementAlias("LOAI_KHAM")
    public String loaiKham;

    @ElementAlias("GHI_CHU")
    public String ghiChu;

    @ElementAlias("BAC_SY")
    public String bacSy;

    @ElementAlias("MA_LOAIKHAM")
    public String maLoaiKham;

    @ElementAlias("MA_LUOTKHAM")
    public String maLuotKham;

    @ElementAlias("DOI_TUONG")
    public String doiTuong;

    /**
     * This id field is declared as String, while the other id fields are Integer.
     */
    @ElementAlias("ID_HINHTHUC_THANHTOAN")
    public String idHinhThucThanhToan;

    @ElementAlias("NOIDUNG_KHAM")
    public String noiDungKham;

    @ElementAlias("LYDO_HUY")
    public String lyDoHuy;

    @ElementAlias("NGAY_NHAP")
    public String ngayNhap;

    @ElementAlias("HINHTHUC_KHAM")
    public String hinhThucKham;

    /**
     * Parameters follow the field declaration order exactly, and most are Strings, so swapping two
     * arguments compiles without error and silently fills the wrong fields. No value is checked,
     * so nulls are stored as given.
     */
    public LichSuDangKyParam(String phongKham, String maPhongKham, String thoiGianThanhToan, String thoiGianHen, Integer maBenhNhan, String rowIdDangKy, String blockKham, Integer idDangKy, String hinhAnh, Integer idBenhVien, Integer stt, String tenBenhVien, String maBacSy, String maBlock, Integer idTinhThanh, String tenTinh, String tenHinhThucThanhToan, String trangThai, String trieuChung, String hoTen, String thoiGianHenVL, Integer khamOffline, String BenhNen, Integer idTrangThai, String loaiKham, String ghiChu, String bacSy, String maLoaiKham, String maLuotKham, String doiTuong, String idHinhThucThanhToan, String noiDungKham, String lyDoHuy, String ngayNhap, String hinhThucKham) {
        this.phongKham = phongKham;
        this.maPhongKham = maPhongKham;
        this.thoiGianThanhToan = thoiGianThanhToan;
        this.thoiGianHen = thoiGianHen;
        this.maBenhNhan = maBenhNhan;
        this.rowIdDangKy = rowIdDangKy;
        this.blockKham = blockKham;
        this.idDangKy = idDangKy;
        this.hinhAnh = hinhAnh;
        this.idBenhVien = idBenhVien;
        this.stt = stt;
        this.tenBenhVien = tenBenhVien;
        this.maBacSy = maBacSy;
        this.maBlock = maBlock;
        this.idTinhThanh = idTinhThanh;
        this.tenTinh = tenTinh;
        this.tenHinhThucThanhToan = tenHinhThucThanhToan;
        this.trangThai = trangThai;
        this.trieuChung = trieuChung;
        this.hoTen = hoTen;
        this.thoiGianHenVL = thoiGianHenVL;
        this.khamOffline = khamOffline;
        this.BenhNen = BenhNen;
        this.idTrangThai = idTrangThai;
        this.loaiKham = loaiKham;
        this.ghiChu = ghiChu;
        this.bacSy = bacSy;
        this.maLoaiKham = maLoaiKham;
        this.maLuotKham = maLuotKham;
        this.doiTuong = doiTuong;
        this.idHinhThucThanhToan = idHinhThucThanhToan;
        this.noiDungKham = noiDungKham;
        this.lyDoHuy = lyDoHuy;
        this.ngayNhap = ngayNhap;
        this.hinhThucKham = hinhThucKham;
    }
}
