package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import annotations.b_2;

/**
 * All fields are Strings, so the all-args constructor binds only by position; reordering fields
 * swaps values at callers without a compile error.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CheckTheBHYTResponse {
    @b_2("maKetQua")
    private String maKetQua;

    @b_2("ngaySinh")
    private String ngaySinh;

    @b_2("gioiTinh")
    private String gioiTinh;

    @b_2("gtTheTu")
    private String gtTheTu;

    @b_2("gtTheDen")
    private String gtTheDen;

    @b_2("diaChi")
    private String diaChi;

    @b_2("maDKBD")
    private String maDKBD;

    @b_2("maThe")
    private String maThe;

    @b_2("maKV")
    private String maKV;
}
