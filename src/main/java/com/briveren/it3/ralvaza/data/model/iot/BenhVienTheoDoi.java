package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.b_2;

/**
 * The constructor follows declaration order, so reordering fields silently swaps same-typed String
 * arguments at call sites.
 */
@Data
@AllArgsConstructor
public class BenhVienTheoDoi implements Serializable {
    @b_2("soDienThoai")
    public String soDienThoai;

    @b_2("trangThai")
    public int trangThai;

    @b_2("ngaySinh")
    public String ngaySinh;

    @b_2("lyDoHuyHoacTuChoi")
    public String lyDoHuyHoacTuChoi;

    @b_2("tenBenhVien")
    public String tenBenhVien;

    @b_2("id")
    public String id;

    @b_2("hoTen")
    public String hoTen;

    @b_2("gioiTinh")
    public String gioiTinh;

    @b_2("maBhxh")
    public String maBhxh;
}
