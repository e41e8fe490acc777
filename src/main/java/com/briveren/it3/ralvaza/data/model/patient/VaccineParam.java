/*
 * Holds one vaccine record as a serializable value object whose fields carry @ElementAlias keys
 * equal to their names. Lombok @Data generates accessors, equals, hashCode and toString, and the
 * six-argument constructor sets every field at once.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class VaccineParam implements Serializable {
    @ElementAlias("vacXinId")
    private Integer vacXinId;
    @ElementAlias("tenVacXin")
    private String tenVacXin;
    @ElementAlias("tuThangTuoi")
    private Integer tuThangTuoi;
    @ElementAlias("doiTuong")
    private String doiTuong;
    @ElementAlias("phongBenh")
    private String phongBenh;
    /**
     * Unlike the other fields, it carries no alias; as a primitive boolean named isCheck, Lombok
     * gives it isCheck() and setCheck(boolean).
     */
    private boolean isCheck;

    public VaccineParam(Integer vacXinId, String tenVacXin, Integer tuThangTuoi, String doiTuong, String phongBenh, boolean isCheck) {
        this.vacXinId = vacXinId;
        this.tenVacXin = tenVacXin;
        this.tuThangTuoi = tuThangTuoi;
        this.doiTuong = doiTuong;
        this.phongBenh = phongBenh;
        this.isCheck = isCheck;
    }
}
