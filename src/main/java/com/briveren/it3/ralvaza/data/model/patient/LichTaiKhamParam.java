/*
 * A mutable, serializable holder for one record whose fields each carry an ElementAlias giving an
 * upper-case key. Lombok's @Data generates getters, setters, toString, equals and hashCode over
 * every field, and a required-args constructor, which has no arguments here because no field is
 * final.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class LichTaiKhamParam implements Serializable {
    // Field order sets the order used by toString, equals and hashCode.
    @ElementAlias("PHONG_KHAM")
    private String phongKham;
    @ElementAlias("MA_PHONGKHAM")
    private String maPhongkham;
    @ElementAlias("MA_BENHNHAN")
    private Integer maBenhnhan;
    @ElementAlias("BLOCK_KHAM")
    private String blockKham;
    @ElementAlias("ID_DANGKY")
    private String idDangky;
    @ElementAlias("ID_BENHVIEN")
    private Integer idBenhvien;
    @ElementAlias("STT")
    private String stt;
    @ElementAlias("TEN_BENHVIEN")
    private String tenBenhvien;
    @ElementAlias("MA_BACSY")
    private String maBacsy;
    @ElementAlias("MA_BLOCK")
    private String maBlock;
    @ElementAlias("ID_TINH_THANH")
    private Integer idTinhThanh;
    @ElementAlias("YEU_CAUKHAM")
    private String yeuCaukham;
    @ElementAlias("NGAY_TAIKHAM")
    private String ngayTaikham;
    @ElementAlias("MA_DANGKY")
    private Integer maDangky;
    @ElementAlias("TEN_TINH")
    private String tenTinh;
    @ElementAlias("TRANG_THAI")
    private String trangThai;
    @ElementAlias("MA_BENHNHAN_HIS")
    private String maBenhnhanHis;
    @ElementAlias("MA_YEU_CAUKHAM")
    private String maYeuCaukham;
    @ElementAlias("HO_TEN")
    private String hoTen;
    @ElementAlias("KHAM_OFFLINE")
    private Integer khamOffline;
    @ElementAlias("ID_TRANG_THAI")
    private Integer idTrangThai;
    @ElementAlias("LOAI_KHAM")
    private String loaiKham;
    @ElementAlias("GHI_CHU")
    private Object ghiChu;
    @ElementAlias("BAC_SY")
    private String bacSy;
    @ElementAlias("MA_LOAIKHAM")
    private String maLoaikham;
    @ElementAlias("HIS_MAKHAM")
    private String hisMakham;
    @ElementAlias("DOI_TUONG")
    private String doiTuong;
    @ElementAlias("NOIDUNG_KHAM")
    private String noidungKham;
    @ElementAlias("LYDO_HUY")
    private String lydoHuy;
    @ElementAlias("NGAY_NHAP")
    private String ngayNhap;
    @ElementAlias("MA_CSYT")
    private String maCsyt;
    @ElementAlias("ID_BENHNHAN")
    private String idBenhNhan;

    /**
     * The generated equals calls other.canEqual(this). Lombok uses this existing method instead of
     * generating one, so a subclass can override it to keep equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof LichTaiKhamParam;
    }
}
