/*
 * Serializable Lombok @Data record of six fields, all starting non-null: gioiTinh at 0, the
 * Strings empty.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class HoSoSucKhoe implements Serializable {
    /**
     * Defaults to 0 rather than null, so unboxing it is safe on a fresh instance.
     */
    @ElementAlias("gioiTinh")
    private Integer gioiTinh = 0;
    @ElementAlias("hoTen")
    private String hoTen = "";
    @ElementAlias("maDinhDanh")
    private String maDinhDanh = "";
    @ElementAlias("ngayLap")
    private String ngayLap = "";
    @ElementAlias("ngaySinh")
    private String ngaySinh = "";
    @ElementAlias("userId")
    private String userId = "";

    public boolean canEqual(Object o) {
        return o instanceof HoSoSucKhoe;
    }
}
