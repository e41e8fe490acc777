/*
 * Serializable Lombok bean for one facility entry; its ElementAlias keys are upper-case names that
 * differ from the Java field names.
 */
package com.briveren.it3.ralvaza.data.model.home;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CSYTNoiBat implements Serializable {

    @ElementAlias("IDBENHVIEN")
    private String idBenhVien;
    @ElementAlias("MACSYT")
    private String maCSYT;
    @ElementAlias("TENBENHVIEN")
    private String tenBenhVien;
    @ElementAlias("DIACHI")
    private String diaChi;
    @ElementAlias("SOLUONGDATLICH")
    private int soLuongDatLich = 0;

    /**
     * Starts the text fields as "" rather than null, so a bean built this way and never filled
     * still returns non-null strings.
     */
    public CSYTNoiBat(){
        this.idBenhVien = "";
        this.maCSYT = "";
        this.tenBenhVien = "";
        this.diaChi = "";
        this.soLuongDatLich = 0;
    }

    /**
     * soLuongDatLich is an Integer that is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public CSYTNoiBat(String idBenhVien, String maCSYT, String tenBenhVien, String diaChi, Integer soLuongDatLich) {
        this.idBenhVien = idBenhVien;
        this.maCSYT = maCSYT;
        this.tenBenhVien = tenBenhVien;
        this.diaChi = diaChi;
        this.soLuongDatLich = soLuongDatLich;
    }
}
