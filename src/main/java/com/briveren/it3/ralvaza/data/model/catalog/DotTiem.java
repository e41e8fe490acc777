package com.briveren.it3.ralvaza.data.model.catalog;

import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import annotations.b_2;

/**
 * Java serialization also writes every VaccineParam in the list, so that class must be
 * Serializable too.
 */
@Data
public class DotTiem implements Serializable {
    @b_2("dotTiemId")
    private int dotTiemId;

    @b_2("tenDotTiem")
    private String tenDotTiem = "";

    @b_2("ngayTiemTu")
    private String ngayTiemTu = "";

    @b_2("ngayTiemDen")
    private String ngayTiemDen = "";

   @b_2("danhSachVacXin")
   private ArrayList<VaccineParam> danhSachVacXin = new ArrayList<>();
}
