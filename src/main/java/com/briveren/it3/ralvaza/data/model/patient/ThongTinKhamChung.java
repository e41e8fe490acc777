/*
 * Holds one general examination record as a serializable bean: Lombok's @Data generates its
 * accessors, equals, hashCode and toString, and each field's ElementAlias repeats its own name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinKhamChung implements Serializable {
    @ElementAlias("rowIdBenhNhan")
    private String rowIdBenhNhan="";
    @ElementAlias("maBenhNhan")
    private Long maBenhNhan;
    @ElementAlias("noiKham")
    private String noiKham="";
    @ElementAlias("maLuotKham")
    private String maLuotKham="";
    @ElementAlias("batDau")
    private String batDau="";
    @ElementAlias("ketThuc")
    private String ketThuc="";
    @ElementAlias("maBacSi")
    private String maBacSi="";
    @ElementAlias("tenBacSi")
    private String tenBacSi="";
    @ElementAlias("benhSu")
    private String benhSu="";
    @ElementAlias("chiDinhKham")
    private String chiDinhKham="";
    @ElementAlias("ketLuan")
    private String ketLuan="";
    @ElementAlias("tuVan")
    private String tuVan="";
    @ElementAlias("ngayTaiKham")
    private String ngayTaiKham="";
    @ElementAlias("danhSachHinhAnh")
    private ArrayList<String> danhSachHinhAnh=new ArrayList<>();

    /**
     * The equals that Lombok generates requires this to return true for the object being compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThongTinKhamChung;
    }
}
