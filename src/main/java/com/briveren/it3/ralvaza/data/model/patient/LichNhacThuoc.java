/*
 * Serializable holder for one schedule record, with an int id, text fields, a list of
 * ThoiGianNhacThuoc entries and a list of ThuocParam entries, each bound by @ElementAlias to a key
 * equal to its field name. Lombok @Data adds accessors and value methods. There are three
 * constructors: no-argument, full, and one without id.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LichNhacThuoc implements Serializable {

    @ElementAlias(value = "id")
    private int id;
    /**
     * String fields start as empty strings, so the no-argument constructor leaves no null text,
     * but the two lists have no default and stay null until set.
     */
    @ElementAlias(value = "noiDung")
    private String noiDung = "";
    @ElementAlias(value = "tuNgay")
    private String tuNgay = "";
    @ElementAlias(value = "denNgay")
    private String denNgay = "";
    @ElementAlias(value = "ngayTao")
    private String ngayTao = "";
    @ElementAlias(value = "maDonThuoc")
    private String maDonThuoc = "";
    @ElementAlias(value = "maCsyt")
    private String maCsyt = "";
    @ElementAlias(value = "maBenhNhan")
    private String maBenhNhan = "";
    @ElementAlias(value = "danhSachThoiGian")
    private ArrayList<ThoiGianNhacThuoc> danhSachThoiGian;
    @ElementAlias(value = "danhSachThuoc")
    private ArrayList<ThuocParam> danhSachThuoc;

    /**
     * Stores each argument as given, including null, and keeps the caller's list references;
     * ngayTao is not a parameter and keeps its empty default.
     */
    public LichNhacThuoc(int id, String noiDung, String tuNgay, String denNgay, String maDonThuoc, String maCsyt, String maBenhNhan, ArrayList<ThoiGianNhacThuoc> danhSachThoiGian, ArrayList<ThuocParam> danhSachThuoc) {
        this.id = id;
        this.noiDung = noiDung;
        this.tuNgay = tuNgay;
        this.denNgay = denNgay;
        this.maDonThuoc = maDonThuoc;
        this.maCsyt = maCsyt;
        this.maBenhNhan = maBenhNhan;
        this.danhSachThoiGian = danhSachThoiGian;
        this.danhSachThuoc = danhSachThuoc;
    }

    /**
     * Same as the full constructor without id, which keeps the int default 0.
     */
    public LichNhacThuoc(String noiDung, String tuNgay, String denNgay, String maDonThuoc, String maCsyt, String maBenhNhan, ArrayList<ThoiGianNhacThuoc> thoiGianNhacThuocs, ArrayList<ThuocParam> thuocParamList) {
        this.noiDung = noiDung;
        this.tuNgay = tuNgay;
        this.denNgay = denNgay;
        this.maDonThuoc = maDonThuoc;
        this.maCsyt = maCsyt;
        this.maBenhNhan = maBenhNhan;
        this.danhSachThoiGian = thoiGianNhacThuocs;
        this.danhSachThuoc = thuocParamList;
    }
}
