/*
 * Serializable Lombok @Data bean of six fields tagged with @ElementAlias names equal to their own,
 * starting as empty strings, an empty list and false.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TienSuYeuToNguyCo implements Serializable {

    @ElementAlias("ten_tien_su")
    private String ten_tien_su = "";


    @ElementAlias("ma_tien_su")
    private String ma_tien_su = "";


    @ElementAlias("gia_tri")
    private String gia_tri = "";


    /**
     * Starts as an empty mutable ArrayList, so callers can add to the list the getter returns
     * without a null check.
     */
    @ElementAlias("gia_tri_list")
    private List<String> gia_tri_list = new ArrayList<>();


    @ElementAlias("tg_ghi_nhan")
    private String tg_ghi_nhan = "";


    @ElementAlias("trang_thai")
    private Boolean trang_thai = false;

    public boolean canEqual(Object o) {
        return o instanceof TienSuYeuToNguyCo;
    }
}
