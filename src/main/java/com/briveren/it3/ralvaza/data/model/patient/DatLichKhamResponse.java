package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

@Data
public class DatLichKhamResponse implements Serializable{

    /**
     * Every String field starts as a single space rather than null. The Integer fields maBenhnhan,
     * khamOffline, idBenhvien, idTinhThanh and maDangky are left null.
     */
    public DatLichKhamResponse() {
        this.phongKham = " ";
        this.maPhongkham = " ";
        this.maYeuCaukham = " ";
        this.hoTen = " ";
        this.idDangky = " ";
        this.hinhThucTuVan = " ";
        this.loaiKham = " ";
        this.bacSy = " ";
        this.maLoaikham = " ";
        this.tenBenhvien = " ";
        this.maBacsy = " ";
        this.noidungKham = " ";
        this.yeuCaukham = " ";
        this.tenTinh = " ";
        this.maCSYT = " ";
        this.datLichTrongNgay = 0;
    }

    // hinhThucTuVan is not a parameter; it keeps its " " default
    public DatLichKhamResponse(String phongKham, String maPhongkham, String maYeuCaukham, String hoTen,
            Integer maBenhnhan, Integer khamOffline, String idDangky, Integer idBenhvien, String loaiKham, String bacSy,
            String maLoaikham, String tenBenhvien, String maBacsy, String noidungKham, Integer idTinhThanh,
            String yeuCaukham, Integer maDangky, String tenTinh, String maCSYT, double datLichTrongNgay) {
        // Arguments are stored as given, so a null String stays null here, unlike the space
        // defaults of the no-argument constructor.
        this.phongKham = phongKham;
        this.maPhongkham = maPhongkham;
        this.maYeuCaukham = maYeuCaukham;
        this.hoTen = hoTen;
        this.maBenhnhan = maBenhnhan;
        this.khamOffline = khamOffline;
        this.idDangky = idDangky;
        this.idBenhvien = idBenhvien;
        this.loaiKham = loaiKham;
        this.bacSy = bacSy;
        this.maLoaikham = maLoaikham;
        this.tenBenhvien = tenBenhvien;
        this.maBacsy = maBacsy;
        this.noidungKham = noidungKham;
        this.idTinhThanh = idTinhThanh;
        this.yeuCaukham = yeuCaukham;
        this.maDangky = maDangky;
        this.tenTinh = tenTinh;
        this.maCSYT = maCSYT;
        this.datLichTrongNgay = datLichTrongNgay;
    }

    @b_2("PHONG_KHAM")
    private String phongKham;

    @b_2("MA_PHONGKHAM")
    private String maPhongkham;

    @b_2("MA_YEU_CAUKHAM")
    private String maYeuCaukham;

    @b_2("HO_TEN")
    private String hoTen;

    @b_2("MA_BENHNHAN")
    private Integer maBenhnhan;

    @b_2("KHAM_OFFLINE")
    private Integer khamOffline;

    @b_2("ID_DANGKY")
    private String idDangky;

    @b_2("HINHTHUC_TUVAN")
    private String hinhThucTuVan = " ";

    @b_2("ID_BENHVIEN")
    private Integer idBenhvien;

    @b_2("LOAI_KHAM")
    private String loaiKham;

    @b_2("BAC_SY")
    private String bacSy;

    @b_2("MA_LOAIKHAM")
    private String maLoaikham;

    @b_2("TEN_BENHVIEN")
    private String tenBenhvien;

    @b_2("MA_BACSY")
    private String maBacsy;

    @b_2("NOIDUNG_KHAM")
    private String noidungKham;

    @b_2("ID_TINH_THANH")
    private Integer idTinhThanh;

    @b_2("YEU_CAUKHAM")
    private String yeuCaukham;

    @b_2("MA_DANGKY")
    private Integer maDangky;

    @b_2("TEN_TINH")
    private String tenTinh;

    @b_2("MA_CSYT")
    private String maCSYT;

    /**
     * Being a primitive double, this is never null, unlike the Integer fields, and reads 0 when
     * not set.
     */
    @b_2("DAT_LICH_TRONG_NGAY")
    private double datLichTrongNgay;
}
