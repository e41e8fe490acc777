/*
 * Bundles VaccineParam and DotTiem lists under separate ElementAlias keys; both start empty, so
 * adding needs no null check until a setter replaces them.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class VaccineVaDotTiem implements Serializable {
    @ElementAlias("danhSachVacXin")
    private ArrayList<VaccineParam> danhSachVacXin = new ArrayList<>();
    @ElementAlias("danhSachDotTiem")
    private ArrayList<DotTiem> danhSachDotTiem = new ArrayList<>();
}
