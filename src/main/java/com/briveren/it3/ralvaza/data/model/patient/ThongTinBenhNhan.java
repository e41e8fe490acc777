/*
 * Serializable record of six patient fields, each aliased by its own name; Lombok supplies
 * accessors, equals, hashCode and both constructors.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ThongTinBenhNhan implements Serializable {

    @ElementAlias("hoTen")
    private String hoTen;
    @ElementAlias("soDienThoai")
    private String soDienThoai;
    /**
     * gioiTinh is a boxed Integer, so it stays null until set.
     */
    @ElementAlias("gioiTinh")
    private Integer gioiTinh;
    @ElementAlias("ngaySinh")
    private String ngaySinh;
    @ElementAlias("soBHYT")
    private String soBHYT;
    @ElementAlias("idgUserId")
    private String idgUserId;

    /**
     * Lombok uses this existing method in equals instead of generating its own.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThongTinBenhNhan;
    }
}
