/*
 * Holds one set of scheduling settings as plain strings and string lists, each field tagged with
 * an ElementAlias equal to its own name. Lombok generates the no-argument constructor, getters,
 * setters, equals, hashCode and toString, so instances are mutable and compare by field values.
 * Objects can be built empty and filled through setters, or built in one call through the explicit
 * constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * With the no-argument constructor every field starts as null, the four lists included, so readers
 * must handle null rather than expect an empty list.
 */
@NoArgsConstructor
@ToString
@Data
public class ThoiGianDatLichParam implements Serializable {

    @ElementAlias("ngayBatDauTVTX")
    private String ngayBatDauTVTX;

    @ElementAlias("gioKetThucChieuTVTX")
    private String gioKetThucChieuTVTX;


    @ElementAlias("ngayKetThucCSYT")
    private String ngayKetThucCSYT;

    @ElementAlias("ngayKetThucTVTX")
    private String ngayKetThucTVTX;


    @ElementAlias("gioBatDauChieuTVTX")
    private String gioBatDauChieuTVTX;


    @ElementAlias("gioKetThucSangTVTX")
    private String gioKetThucSangTVTX;


    @ElementAlias("khoangCachDatLichTVTX")
    private String khoangCachDatLichTVTX;


    @ElementAlias("khoangCachDatLichCSYT")
    private String khoangCachDatLichCSYT;


    @ElementAlias("gioBatDauSangTVTX")
    private String gioBatDauSangTVTX;


    @ElementAlias("gioBatDauSangCSYT")
    private String gioBatDauSangCSYT;


    @ElementAlias("gioKetThucSangCSYT")
    private String gioKetThucSangCSYT;


    @ElementAlias("gioBatDauChieuCSYT")
    private String gioBatDauChieuCSYT;


    @ElementAlias("gioKetThucChieuCSYT")
    private String gioKetThucChieuCSYT;


    @ElementAlias("ngayBatDauCSYT")
    private String ngayBatDauCSYT;


    /**
     * Holds plain string entries, unlike ngayDatLichTVTX2, which holds DatLichTVTX2 objects.
     */
    @ElementAlias("ngayDatLichTVTX")
    private ArrayList<String> ngayDatLichTVTX;


    @ElementAlias("ngayDatLichTVTX2")
    private ArrayList<DatLichTVTX2> ngayDatLichTVTX2;


    /**
     * Uses the same DatLichTVTX2 element type as ngayDatLichTVTX2, and after the explicit
     * constructor it stays null until its generated setter is called.
     */
    @ElementAlias("ngayDatLichCSYT2")
    private ArrayList<DatLichTVTX2> ngayDatLichCSYT2;


    @ElementAlias("ngayDatLichCSYT")
    private ArrayList<String> ngayDatLichCSYT;


    @ElementAlias("enableBlockTvtx")
    private String enableBlockTvtx;


    @ElementAlias("enableBlockCsyt")
    private String enableBlockCsyt;

    // ngayDatLichCSYT2 is not part of this constructor
    public ThoiGianDatLichParam(String ngayBatDauTVTX, String gioKetThucChieuTVTX, String ngayKetThucCSYT,
            String ngayKetThucTVTX, String gioBatDauChieuTVTX, String gioKetThucSangTVTX, String khoangCachDatLichTVTX,
            String khoangCachDatLichCSYT, String gioBatDauSangTVTX, String gioBatDauSangCSYT, String gioKetThucSangCSYT,
            String gioBatDauChieuCSYT, String gioKetThucChieuCSYT, String ngayBatDauCSYT,
            ArrayList<String> ngayDatLichTVTX, ArrayList<DatLichTVTX2> ngayDatLichTVTX2,
            ArrayList<String> ngayDatLichCSYT, String enableBlockTvtx, String enableBlockCsyt) {
        // Arguments follow the field declaration order with ngayDatLichCSYT2 skipped, so
        // ngayDatLichCSYT is parameter 17 of 19; since most parameters are String, two swapped
        // arguments still compile. Lists are stored by reference, so later changes to a caller's
        // list show up here.
        this.ngayBatDauTVTX = ngayBatDauTVTX;
        this.gioKetThucChieuTVTX = gioKetThucChieuTVTX;
        this.ngayKetThucCSYT = ngayKetThucCSYT;
        this.ngayKetThucTVTX = ngayKetThucTVTX;
        this.gioBatDauChieuTVTX = gioBatDauChieuTVTX;
        this.gioKetThucSangTVTX = gioKetThucSangTVTX;
        this.khoangCachDatLichTVTX = khoangCachDatLichTVTX;
        this.khoangCachDatLichCSYT = khoangCachDatLichCSYT;
        this.gioBatDauSangTVTX = gioBatDauSangTVTX;
        this.gioBatDauSangCSYT = gioBatDauSangCSYT;
        this.gioKetThucSangCSYT = gioKetThucSangCSYT;
        this.gioBatDauChieuCSYT = gioBatDauChieuCSYT;
        this.gioKetThucChieuCSYT = gioKetThucChieuCSYT;
        this.ngayBatDauCSYT = ngayBatDauCSYT;
        this.ngayDatLichTVTX = ngayDatLichTVTX;
        this.ngayDatLichTVTX2 = ngayDatLichTVTX2;
        this.ngayDatLichCSYT = ngayDatLichCSYT;
        this.enableBlockTvtx = enableBlockTvtx;
        this.enableBlockCsyt = enableBlockCsyt;
    }

    /**
     * Lombok's generated equals calls canEqual on the other object, so returning true for any
     * instance of this class or a subclass lets the field-by-field comparison go on, while false,
     * including for null, makes equals return false.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThoiGianDatLichParam;
    }


}
