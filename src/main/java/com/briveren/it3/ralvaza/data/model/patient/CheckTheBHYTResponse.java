/*
 * Plain holder for nine String values, each tagged with an @ElementAlias equal to its field name;
 * Lombok supplies accessors, equality, toString and both an empty and a full constructor.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import annotations.ElementAlias;

/**
 * The all-args constructor takes all nine Strings in declaration order, so reordering fields
 * reorders its parameters.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CheckTheBHYTResponse {
    @ElementAlias("maKetQua")
    private String maKetQua;

    @ElementAlias("ngaySinh")
    private String ngaySinh;

    @ElementAlias("gioiTinh")
    private String gioiTinh;

    @ElementAlias("gtTheTu")
    private String gtTheTu;

    @ElementAlias("gtTheDen")
    private String gtTheDen;

    @ElementAlias("diaChi")
    private String diaChi;

    @ElementAlias("maDKBD")
    private String maDKBD;

    @ElementAlias("maThe")
    private String maThe;

    @ElementAlias("maKV")
    private String maKV;
}
