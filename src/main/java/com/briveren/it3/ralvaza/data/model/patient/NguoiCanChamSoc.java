/*
 * Holds one person's identity strings, an integer gender code and a list of Hgd entries; Lombok
 * @Data adds accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class NguoiCanChamSoc implements Serializable {
    @ElementAlias("diaChi")
    public String diaChi;

    @ElementAlias("soCccd")
    public String soCccd;

    @ElementAlias("tenNhanKhau")
    public String tenNhanKhau;

    @ElementAlias("ngaySinh")
    public String ngaySinh;

    @ElementAlias("maDinhDanh")
    public String maDinhDanh;

    @ElementAlias("gioiTinh")
    public Integer gioiTinh;

    /**
     * The alias is hgd while the field is hgdList, and the list starts null.
     */
    @ElementAlias("hgd")
    public List<Hgd> hgdList;
}
