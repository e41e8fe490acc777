/*
 * Serializable Lombok @Data bean of twelve string fields, each tagged with an @ElementAlias equal
 * to its own name; every field starts as an empty string, so two fresh instances compare equal and
 * getters return an empty string rather than null until set.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuPhauThuat implements Serializable {

    @ElementAlias("ten_benh")
    private String ten_benh = "";


    @ElementAlias("ma_benh")
    private String ma_benh = "";


    @ElementAlias("ten_coquan")
    private String ten_coquan = "";


    @ElementAlias("ma_coquan")
    private String ma_coquan = "";


    @ElementAlias("ghi_chu")
    private String ghi_chu = "";


    @ElementAlias("thoi_gian_thuc_hien")
    private String thoi_gian_thuc_hien = "";


    @ElementAlias("ten_noi_thuc_hien")
    private String ten_noi_thuc_hien = "";


    @ElementAlias("ma_noi_thuc_hien")
    private String ma_noi_thuc_hien = "";


    @ElementAlias("nguoi_thuc_hien")
    private String nguoi_thuc_hien = "";


    @ElementAlias("phau_thuat_thu_thuat")
    private String phau_thuat_thu_thuat = "";


    @ElementAlias("ma_phau_thuat_thu_thuat")
    private String ma_phau_thuat_thu_thuat = "";


    @ElementAlias("ket_qua")
    private String ket_qua = "";

    /**
     * Lombok's generated equals calls this on the other object, so both sides must pass this
     * instanceof check before fields are compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof TienSuPhauThuat;
    }
}
