/*
 * Serializable bean of four public String fields, each tagged with an ElementAlias of its own
 * name; the Lombok constructor takes them in declaration order, and there is no no-argument
 * constructor.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
public class BenhVienDangTheoDoi implements Serializable {
    @ElementAlias("maBenhVien")
    public String maBenhVien;

    @ElementAlias("maBenhNhan")
    public String maBenhNhan;

    @ElementAlias("tenBenhVien")
    public String tenBenhVien;

    @ElementAlias("ngayHetHan")
    public String ngayHetHan;
}
