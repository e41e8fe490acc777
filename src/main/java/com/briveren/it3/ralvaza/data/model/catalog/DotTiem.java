/*
 * Holds one catalog record: an int id, three strings and a list of VaccineParam. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the class is Serializable.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class DotTiem implements Serializable {
    @ElementAlias("dotTiemId")
    private int dotTiemId;

    @ElementAlias("tenDotTiem")
    private String tenDotTiem = "";

    @ElementAlias("ngayTiemTu")
    private String ngayTiemTu = "";

    @ElementAlias("ngayTiemDen")
    private String ngayTiemDen = "";

   /**
    * Starts as an empty list, so a new object returns an empty list, not null, until a setter
    * replaces it.
    */
   @ElementAlias("danhSachVacXin")
   private ArrayList<VaccineParam> danhSachVacXin = new ArrayList<>();
}
