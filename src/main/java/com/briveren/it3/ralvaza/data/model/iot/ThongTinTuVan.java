/*
 * Holds five string values, each tagged with an ElementAlias equal to its own field name, with
 * Lombok supplying accessors, equals, hashCode, toString and a constructor.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ThongTinTuVan implements Serializable {
    @ElementAlias("tenBacSi")
    public String tenBacSi;
    @ElementAlias("chucDanh")
    public String chucDanh;
    @ElementAlias("tenBenhVien")
    public String tenBenhVien;
    @ElementAlias("tuVan")
    public String tuVan;
    @ElementAlias("ngayTuVan")
    public String ngayTuVan;
}
