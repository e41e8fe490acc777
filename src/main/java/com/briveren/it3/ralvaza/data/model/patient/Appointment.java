package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Every field starts as an empty string, so an instance built without data returns "" rather than
 * null from its getters.
 */
@Data
public class Appointment implements Serializable {
    @b_2("benhNhanId")
    private String benhNhanId = "";
    @b_2("hoTen")
    private String hoTen = "";
    @b_2("ngaySinh")
    private String ngaySinh = "";
    @b_2("diaChi")
    private String diaChi = "";
    @b_2("ngayDangKy")
    private String ngayDangKy = "";
    @b_2("moTaBenh")
    private String moTaBenh = "";
    @b_2("thoiGianDeNghiBatDau")
    private String thoiGianDeNghiBatDau = "";
    @b_2("thoiGianDeNghiKetThuc")
    private String thoiGianDeNghiKetThuc = "";
    @b_2("tenBacSy")
    private String tenBacSy = "";
    @b_2("rowId")
    private String rowId = "";
    @b_2("ngayhen")
    private String ngayhen = "";
    @b_2("thoigian_hen")
    private String thoigian_hen = "";
}
