/*
 * Pairs maDiaPhuong and tenDiaPhuong with a CsytVaccine list; all start empty, so getters give
 * non-null until a setter stores null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TinhThanhVaccine implements Serializable {
    @ElementAlias("maDiaPhuong")
    private String maDiaPhuong = "";
    @ElementAlias("tenDiaPhuong")
    private String tenDiaPhuong = "";
    @ElementAlias("danhSachBenhVien")
    private ArrayList<CsytVaccine> danhSachBenhVien = new ArrayList<>();
}
