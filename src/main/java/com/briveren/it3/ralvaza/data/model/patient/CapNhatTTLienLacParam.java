/*
 * Carries the eight string fields of a contact-details update for one patient row. Lombok
 * generates the accessors, equals, hashCode, toString and both constructors, and every field
 * defaults to an empty string so unset values are never null.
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
public class CapNhatTTLienLacParam implements Serializable {
    /**
     * First in declaration order, so it is also the first argument of the all-args constructor.
     */
    @ElementAlias("rowIdBenhNhan")
    private String rowIdBenhNhan = "";
    @ElementAlias("tenNguoiLienHe")
    private String tenNguoiLienHe = "";
    @ElementAlias("idTinh")
    private String idTinh = "";
    @ElementAlias("diaChi")
    private String diaChi = "";
    @ElementAlias("maQuan")
    private String maQuan = "";
    @ElementAlias("maPhuong")
    private String maPhuong = "";
    @ElementAlias("sdtNguoiLienHe")
    private String sdtNguoiLienHe = "";
    @ElementAlias("quanHeNguoiLienHe")
    private String quanHeNguoiLienHe = "";

    /**
     * Lombok's generated equals checks this on the other object, so equality also requires it to
     * be of this type or a subclass.
     */
    public boolean canEqual(Object o) {
        return o instanceof CapNhatTTLienLacParam;
    }
}
