/*
 * Holds one medication reminder schedule as a serializable bean: text fields for content, a date
 * range, a creation date and codes, plus two string lists. Lombok's @Data supplies accessors,
 * equals, hashCode and toString, and each field's @ElementAlias repeats its own name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class DanhSachLichNhacThuoc implements Serializable {
    @ElementAlias("id")
    int id;
    @ElementAlias("noiDung")
    String noiDung;
    @ElementAlias("tuNgay")
    String tuNgay;
    @ElementAlias("denNgay")
    String denNgay;
    @ElementAlias("ngayTao")
    String ngayTao;
    @ElementAlias("maDonThuoc")
    String maDonThuoc;
    @ElementAlias("maCsyt")
    String maCsyt;
    @ElementAlias("maBenhNhan")
    String maBenhNhan;
    @ElementAlias("danhSachThoiGian")
    ArrayList<String> danhSachThoiGian;
    @ElementAlias("danhSachThuoc")
    ArrayList<String> danhSachThuoc;

    /**
     * Sets each String field to "" so its getter never starts out null; id stays 0 and both lists
     * stay null until set.
     */
    public DanhSachLichNhacThuoc() {
        this.noiDung = "";
        this.tuNgay = "";
        this.denNgay = "";
        this.ngayTao = "";
        this.maDonThuoc = "";
        this.maCsyt = "";
        this.maBenhNhan = "";
    }

    /**
     * Takes every field except ngayTao, which starts as "" and must be filled through its setter;
     * both lists are stored by reference as passed.
     */
    public DanhSachLichNhacThuoc(int id, String noiDung, String tuNgay, String denNgay, String maDonThuoc,
                                 String maCsyt, String maBenhNhan, ArrayList<String> danhSachThoiGian,
                                 ArrayList<String> danhSachThuoc) {
        this.ngayTao = "";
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

    // Declared here so it stays public; Lombok's generated equals uses it.
    public boolean canEqual(Object o) {
        // Also true for subclass instances; instanceof gives false for null.
        return o instanceof DanhSachLichNhacThuoc;
    }
}
