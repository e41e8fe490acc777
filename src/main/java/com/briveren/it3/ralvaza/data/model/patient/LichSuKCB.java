/*
 * Serializable record of seven string fields whose alias names match the field names exactly;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class LichSuKCB implements Serializable {

    /**
     * Every field starts as an empty string, so a new instance holds no nulls until a setter
     * assigns one.
     */
    @ElementAlias("ngay_vao_vien")
    public String ngay_vao_vien = "";

    @ElementAlias("ngay_ra_vien")
    public String ngay_ra_vien = "";

    @ElementAlias("ten_cskcb")
    public String ten_cskcb = "";

    @ElementAlias("ma_cskcb")
    public String ma_cskcb = "";

    @ElementAlias("chan_doan_benh")
    public String chan_doan_benh = "";

    @ElementAlias("ma_benh_nhan")
    public String ma_benh_nhan = "";

    @ElementAlias("document_id")
    public String document_id = "";

    public LichSuKCB() {
    }

    public boolean canEqual(Object o) {
        return o instanceof LichSuKCB;
    }

}
