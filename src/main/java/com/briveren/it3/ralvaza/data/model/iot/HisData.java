/*
 * Serializable record of twelve fields, all strings except the int gioiTinh, each tagged with an
 * ElementAlias equal to its own field name; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HisData implements Serializable {

    @ElementAlias("hoTen")
    private String hoTen;

    @ElementAlias("ngaySinh")
    private String ngaySinh;

    /**
     * As a primitive int, gioiTinh defaults to 0 when never set and cannot be null, unlike every
     * other field here.
     */
    @ElementAlias("gioiTinh")
    private int gioiTinh;

    @ElementAlias("sdt")
    private String sdt;

    @ElementAlias("maHeThong")
    private String maHeThong;

    @ElementAlias("maBenhVien")
    private String maBenhVien;

    @ElementAlias("tenBenhVien")
    private String tenBenhVien;

    @ElementAlias("maBenhNhan")
    private String maBenhNhan;

    @ElementAlias("maBacSi")
    private String maBacSi;

    @ElementAlias("tenBacSi")
    private String tenBacSi;

    @ElementAlias("currentTime")
    private String currentTime;

    @ElementAlias("checksum")
    private String checksum;

}
