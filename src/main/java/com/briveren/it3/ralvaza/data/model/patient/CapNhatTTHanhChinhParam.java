/*
 * Carries the six string fields of an administrative-details update for one patient row. Lombok
 * generates the accessors, equals, hashCode, toString and both constructors, and a no-arg instance
 * starts with every field empty rather than null.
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
public class CapNhatTTHanhChinhParam implements Serializable {
    @ElementAlias("rowIdBenhNhan")
    private String rowIdBenhNhan = "";
    @ElementAlias("idGioiTinh")
    private String idGioiTinh = "";
    @ElementAlias("quocTich")
    private String quocTich = "";
    /**
     * The alias is all lowercase, unlike the field name danToc; this value is the fourth argument
     * of the all-args constructor, which follows declaration order.
     */
    @ElementAlias("dantoc")
    private String danToc = "";
    @ElementAlias("ngheNghiep")
    private String ngheNghiep = "";
    @ElementAlias("idTinhKhaiSinh")
    private String idTinhKhaiSinh = "";

    /**
     * Lombok's generated equals calls this on the other object, so two instances compare equal
     * only when that object is of this type or a subclass.
     */
    public boolean canEqual(Object o) {
        return o instanceof CapNhatTTHanhChinhParam;
    }
}
