package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Lombok generates getters, setters, a no-argument constructor, equals, hashCode and toString
 * covering every field below.
 */
@Data
public class LichTaiKhamParam implements Serializable {
    // Field order sets the order used by toString, equals and hashCode.
    @b_2("PHONG_KHAM")
    private String phongKham;
    @b_2("MA_PHONGKHAM")
    private String maPhongkham;
    @b_2("MA_BENHNHAN")
    private Integer maBenhnhan;
    @b_2("BLOCK_KHAM")
    private String blockKham;
    @b_2("ID_DANGKY")
    private String idDangky;
    @b_2("ID_BENHVIEN")
    private Integer idBenhvien;
    @b_2("STT")
    private String stt;
    @b_2("TEN_BENHVIEN")
    private String tenBenhvien;
    @b_2("MA_BACSY")
    private String maBacsy;
    @b_2("MA_BLOCK")
    private String maBlock;
    @b_2("ID_TINH_THANH")
    private Integer idTinhThanh;
    @b_2("YEU_CAUKHAM")
    private String yeuCaukham;
    @b_2("NGAY_TAIKHAM")
    private String ngayTaikham;
    @b_2("MA_DANGKY")
    private Integer maDangky;
    @b_2("TEN_TINH")
    private String tenTinh;
    @b_2("TRANG_THAI")
    private String trangThai;
    @b_2("MA_BENHNHAN_HIS")
    private String maBenhnhanHis;
    @b_2("MA_YEU_CAUKHAM")
    private String maYeuCaukham;
    @b_2("HO_TEN")
    private String hoTen;
    @b_2("KHAM_OFFLINE")
    private Integer khamOffline;
    @b_2("ID_TRANG_THAI")
    private Integer idTrangThai;
    @b_2("LOAI_KHAM")
    private String loaiKham;
    /**
     * Typed as Object, so equals and hashCode here use whatever the stored runtime type's equals
     * and hashCode do.
     */
    @b_2("GHI_CHU")
    private Object ghiChu;
    @b_2("BAC_SY")
    private String bacSy;
    @b_2("MA_LOAIKHAM")
    private String maLoaikham;
    @b_2("HIS_MAKHAM")
    private String hisMakham;
    @b_2("DOI_TUONG")
    private String doiTuong;
    @b_2("NOIDUNG_KHAM")
    private String noidungKham;
    @b_2("LYDO_HUY")
    private String lydoHuy;
    @b_2("NGAY_NHAP")
    private String ngayNhap;
    @b_2("MA_CSYT")
    private String maCsyt;
    @b_2("ID_BENHNHAN")
    private String idBenhNhan;

    /**
     * The generated equals calls canEqual on the other object. Because this one is written by
     * hand, Lombok generates none. A subclass adding fields must override it to keep equality
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof LichTaiKhamParam;
    }
}
