/*
 * Holds one appointment record as a Lombok @Data bean, so getters, setters, equals, hashCode and
 * toString are generated from the twelve String fields. Each field starts as an empty string, so
 * an unset value reads as "" rather than null, and each ElementAlias value matches its field name
 * exactly.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class Appointment implements Serializable {
    @ElementAlias("benhNhanId")
    private String benhNhanId = "";
    @ElementAlias("hoTen")
    private String hoTen = "";
    @ElementAlias("ngaySinh")
    private String ngaySinh = "";
    @ElementAlias("diaChi")
    private String diaChi = "";
    @ElementAlias("ngayDangKy")
    private String ngayDangKy = "";
    @ElementAlias("moTaBenh")
    private String moTaBenh = "";
    @ElementAlias("thoiGianDeNghiBatDau")
    private String thoiGianDeNghiBatDau = "";
    @ElementAlias("thoiGianDeNghiKetThuc")
    private String thoiGianDeNghiKetThuc = "";
    @ElementAlias("tenBacSy")
    private String tenBacSy = "";
    @ElementAlias("rowId")
    private String rowId = "";
    @ElementAlias("ngayhen")
    private String ngayhen = "";
    @ElementAlias("thoigian_hen")
    private String thoigian_hen = "";
}
