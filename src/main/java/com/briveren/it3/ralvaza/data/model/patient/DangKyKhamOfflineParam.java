/*
 * A serializable holder of thirty values, each field tagged with an ElementAlias string. Objects
 * are built through one of three constructors and then read or changed through Lombok-generated
 * accessors. No method here checks or derives any value: the totals, flags and image strings are
 * stored exactly as given.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so adding or
 * renaming a field changes equality and the printed form without further edits here.
 */
@Data
@ToString
@NoArgsConstructor
public class DangKyKhamOfflineParam implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan;
    @ElementAlias("idBenhVien")
    private Integer idBenhVien;
    @ElementAlias("tenBenhVien")
    private String tenBenhVien;
    @ElementAlias("thoiGianDeNghi")
    private String thoiGianDeNghi;
    @ElementAlias("idBlock")
    private String idBlock;
    @ElementAlias("tenBlock")
    private String tenBlock;
    @ElementAlias("phiDichVu")
    private ArrayList<ChiTietChiPhi> phiDichVu;
    @ElementAlias("khuyenMai")
    private KhuyenMai khuyenMai;
    @ElementAlias("hinhThucThanhToan")
    private Integer hinhThucThanhToan;
    /**
     * The three totals are boxed Integers and may be null, so unboxing them in arithmetic can
     * throw NullPointerException.
     */
    @ElementAlias("tongTienThanhToan")
    private Integer tongTienThanhToan;
    @ElementAlias("tongPhiDichVu")
    private Integer tongPhiDichVu;
    @ElementAlias("tongTienKhuyenMai")
    private Integer tongTienKhuyenMai;
    @ElementAlias("thongTinBenhNhan")
    private ThongTinBenhNhan thongTinBenhNhan;
    @ElementAlias("idPhongKham")
    private String idPhongKham;
    @ElementAlias("tenPhongKham")
    private String tenPhongKham;
    @ElementAlias("ghiChu")
    private String ghiChu;
    @ElementAlias("maYeuCauKham")
    private String maYeuCauKham;
    @ElementAlias("yeuCauKham")
    private String yeuCauKham;
    @ElementAlias("tenYeuCauKham")
    private String tenYeuCauKham;
    @ElementAlias("idBacSy")
    private String idBacSy;
    @ElementAlias("tenBacSy")
    private String tenBacSy;
    @ElementAlias("doiTuongBenhNhan")
    private Integer doiTuongBenhNhan;
    @ElementAlias("maBenhNhanHis")
    private String maBenhNhanHis;
    @ElementAlias("enable8X88")
    private Integer enable8X88;
    /**
     * Primitive flags default to false and can never be null, unlike the Integer enable8X88 above.
     */
    @ElementAlias("enableSTT")
    private boolean enableSTT;
    @ElementAlias("enableMlk")
    private boolean enableMlk;
    /**
     * These four strings start as "" rather than null. The full constructor overwrites the three
     * image fields with whatever is passed, which may be null, but never touches MA_CSYT.
     */
    @ElementAlias("MA_CSYT")
    private String MA_CSYT = "";
    @ElementAlias("anhMatTruoc")
    private String anhMatTruoc="";
    @ElementAlias("anhMatSau")
    private String anhMatSau="";
    @ElementAlias("anhChanDung")
    private String anhChanDung="";

    /**
     * Only the id is set; everything else keeps its default: null, false, or "".
     */
    public DangKyKhamOfflineParam(String idBN) {
        this.idBenhNhan = idBN;
    }

    /**
     * Takes 26 values in declaration order but skips enable8X88, enableSTT, enableMlk and MA_CSYT.
     * Many adjacent parameters share a type, so swapped String or Integer arguments still compile.
     */
    public DangKyKhamOfflineParam(String idBenhNhan, Integer idBenhVien, String tenBenhVien, String thoiGianDeNghi, String idBlock,
                                  String tenBlock, ArrayList<ChiTietChiPhi> phiDichVu, KhuyenMai khuyenMai, Integer hinhThucThanhToan,
                                  Integer tongTienThanhToan, Integer tongPhiDichVu, Integer tongTienKhuyenMai,
                                  ThongTinBenhNhan thongTinBenhNhan, String idPhongKham, String tenPhongKham, String ghiChu,
                                  String maYeuCauKham, String yeuCauKham, String tenYeuCauKham, String idBacSy, String tenBacSy,
                                  Integer doiTuongBenhNhan, String maBenhNhanHis,String anhMatTruoc,String anhMatSau,String anhChanDung) {
        this.idBenhNhan = idBenhNhan;
        this.idBenhVien = idBenhVien;
        this.tenBenhVien = tenBenhVien;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.idBlock = idBlock;
        this.tenBlock = tenBlock;
        this.phiDichVu = phiDichVu;
        this.khuyenMai = khuyenMai;
        this.hinhThucThanhToan = hinhThucThanhToan;
        this.tongTienThanhToan = tongTienThanhToan;
        this.tongPhiDichVu = tongPhiDichVu;
        this.tongTienKhuyenMai = tongTienKhuyenMai;
        this.thongTinBenhNhan = thongTinBenhNhan;
        this.idPhongKham = idPhongKham;
        this.tenPhongKham = tenPhongKham;
        this.ghiChu = ghiChu;
        this.maYeuCauKham = maYeuCauKham;
        this.yeuCauKham = yeuCauKham;
        this.tenYeuCauKham = tenYeuCauKham;
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.doiTuongBenhNhan = doiTuongBenhNhan;
        this.maBenhNhanHis = maBenhNhanHis;
        this.anhMatTruoc = anhMatTruoc;
        this.anhMatSau = anhMatSau;
        this.anhChanDung = anhChanDung;
    }
}
