/*
 * Holds a flat Serializable record of fifteen String fields, five Integer fields and one double,
 * each tagged with an upper-case @ElementAlias name. Lombok @Data supplies the accessors, equals,
 * hashCode and toString. Because two constructors are declared here, @Data generates none of its
 * own.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class DatLichKhamResponse implements Serializable{

    /**
     * Sets all fifteen String fields to a single space rather than null. The five Integer fields
     * are left null.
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
        // Arguments are stored exactly as passed, so a null String here stays null instead of
        // taking the space used by the no-arg constructor.
        this.phongKham = phongKham;
        this.maPhongkham = maPhongkham;
        this.maYeuCaukham = maYeuCaukham;
        this.hoTen = hoTen;
        this.maBenhnhan = maBenhnhan;
        this.khamOffline = khamOffline;
        this.idDangky = idDangky;
        // Because hinhThucTuVan is skipped, idBenhvien is the eighth parameter but the ninth
        // field, and each later parameter is likewise one place earlier than its field.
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

    @ElementAlias("PHONG_KHAM")
    private String phongKham;

    @ElementAlias("MA_PHONGKHAM")
    private String maPhongkham;

    @ElementAlias("MA_YEU_CAUKHAM")
    private String maYeuCaukham;

    @ElementAlias("HO_TEN")
    private String hoTen;

    @ElementAlias("MA_BENHNHAN")
    private Integer maBenhnhan;

    @ElementAlias("KHAM_OFFLINE")
    private Integer khamOffline;

    @ElementAlias("ID_DANGKY")
    private String idDangky;

    /**
     * This is the only field with a declaration initializer, which runs before either constructor
     * body.
     */
    @ElementAlias("HINHTHUC_TUVAN")
    private String hinhThucTuVan = " ";

    @ElementAlias("ID_BENHVIEN")
    private Integer idBenhvien;

    @ElementAlias("LOAI_KHAM")
    private String loaiKham;

    @ElementAlias("BAC_SY")
    private String bacSy;

    @ElementAlias("MA_LOAIKHAM")
    private String maLoaikham;

    @ElementAlias("TEN_BENHVIEN")
    private String tenBenhvien;

    @ElementAlias("MA_BACSY")
    private String maBacsy;

    @ElementAlias("NOIDUNG_KHAM")
    private String noidungKham;

    @ElementAlias("ID_TINH_THANH")
    private Integer idTinhThanh;

    @ElementAlias("YEU_CAUKHAM")
    private String yeuCaukham;

    @ElementAlias("MA_DANGKY")
    private Integer maDangky;

    @ElementAlias("TEN_TINH")
    private String tenTinh;

    @ElementAlias("MA_CSYT")
    private String maCSYT;

    /**
     * As a primitive double it can never be null, and the no-arg constructor's int 0 widens to
     * 0.0.
     */
    @ElementAlias("DAT_LICH_TRONG_NGAY")
    private double datLichTrongNgay;
}
