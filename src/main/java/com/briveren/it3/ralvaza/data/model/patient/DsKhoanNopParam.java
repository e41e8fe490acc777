/*
 * Serializable bean holding an integer code and four text fields, built only through its
 * five-argument constructor, with Lombok adding accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class DsKhoanNopParam implements Serializable {
    @ElementAlias("maThanhToanVP")
    private int maThanhToanVP;
    /**
     * No field has a default, so each holds exactly what the constructor received, null included.
     */
    @ElementAlias("noiDung")
    private String noiDung;
    @ElementAlias("soLuong")
    private String soLuong;
    @ElementAlias("donGia")
    private String donGia;
    @ElementAlias("soTien")
    private String soTien;

    public DsKhoanNopParam(int maThanhToanVP, String noiDung, String soLuong, String donGia, String soTien) {
        this.maThanhToanVP = maThanhToanVP;
        this.noiDung = noiDung;
        this.soLuong = soLuong;
        this.donGia = donGia;
        this.soTien = soTien;
    }
}
