/*
 * Holds one abortion record as a serializable Lombok @Data bean: counts default to zero, text to
 * empty strings, and the two linked objects start as null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinPhaThai implements Serializable {
    @ElementAlias("so_con_hien_tai")
    private Integer so_con_hien_tai=0;
    @ElementAlias("tuan_thai")
    private Integer tuan_thai=0;
    @ElementAlias("lan_pha_thai")
    private Integer lan_pha_thai=0;
    @ElementAlias("ngay_thuc_hien")
    private String ngay_thuc_hien="";
    @ElementAlias("mo_ta_tai_bien")
    private String mo_ta_tai_bien="";
    @ElementAlias("ghi_chu")
    private String ghi_chu="";
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoi_ghi_nhan="";
    @ElementAlias("csyt")
    private CoSoYTe csyt;
    /**
     * This alias differs from the field name phuongPhapPhaThai.
     */
    @ElementAlias("ppPhaThai")
    private PhuongPhapPhaThai phuongPhapPhaThai;

    /**
     * The equals that Lombok generates relies on this check.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThongTinPhaThai;
    }
}
