package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.b_2;

/**
 * The only constructor takes all four fields in declaration order, so reordering fields reorders
 * its parameters.
 */
@Data
@AllArgsConstructor
public class BenhVienDangTheoDoi implements Serializable {
    @b_2("maBenhVien")
    public String maBenhVien;

    @b_2("maBenhNhan")
    public String maBenhNhan;

    @b_2("tenBenhVien")
    public String tenBenhVien;

    @b_2("ngayHetHan")
    public String ngayHetHan;
}
