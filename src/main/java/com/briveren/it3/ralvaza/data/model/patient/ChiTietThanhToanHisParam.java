/*
 * Serializable carrier of five Strings and one ArrayList, with Lombok @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes all six fields in declaration order; no no-arg constructor
 * exists.
 */
@Data
@AllArgsConstructor
public class ChiTietThanhToanHisParam implements Serializable{

    @ElementAlias("maThanhToan")
    private String maThanhToan;

    @ElementAlias("hoTen")
    private String hoTen;

    @ElementAlias("diaChi")
    private String diaChi;

    @ElementAlias("benhVien")
    private String benhVien;

    @ElementAlias("tongTien")
    private String tongTien;

    @ElementAlias("dsKhoanNop")
    private ArrayList<DsKhoanNopParam> dsKhoanNop;
}
