/*
 * Holds one sharing record as nine fields, all strings except an Integer status. Lombok generates
 * accessors, equals, hashCode and toString, and the default constructor leaves every field null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ChiaSe implements Serializable {

    @ElementAlias(value = "tenNguoiDuocChiaSe")
    private String tenNguoiDuocChiaSe;

    @ElementAlias(value = "tenDinhDanhDuocChiaSe")
    private String tenDinhDanhDuocChiaSe;

    /**
     * Boxed Integer, so an unset status stays null rather than zero.
     */
    @ElementAlias(value = "tinhTrang")
    private Integer tinhTrang;

    @ElementAlias(value = "tkIdChiaSe")
    private String tkIdChiaSe;

    /**
     * The alias keeps the mixed-case key tKid exactly, while Lombok names the accessors getTKid
     * and setTKid.
     */
    @ElementAlias(value = "tKid")
    private String tKid;

    @ElementAlias(value = "id")
    private String id;

    @ElementAlias(value = "ngaySinhNguoiDuocChiaSe")
    private String ngaySinhNguoiDuocChiaSe;

    @ElementAlias(value = "ngaySinh")
    private String ngaySinh ;

    @ElementAlias(value = "nguoiDuocChiaSe")
    private String nguoiDuocChiaSe;
}
