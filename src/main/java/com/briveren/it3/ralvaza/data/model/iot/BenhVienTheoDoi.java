/*
 * Serializable bean of nine public fields tagged with ElementAlias; the Lombok constructor takes
 * all nine in declaration order, and no no-argument constructor is declared.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
public class BenhVienTheoDoi implements Serializable {
    @ElementAlias("soDienThoai")
    public String soDienThoai;

    /**
     * trangThai is the only primitive field, so it cannot hold null and, unlike the String fields,
     * must always be passed a number.
     */
    @ElementAlias("trangThai")
    public int trangThai;

    @ElementAlias("ngaySinh")
    public String ngaySinh;

    @ElementAlias("lyDoHuyHoacTuChoi")
    public String lyDoHuyHoacTuChoi;

    @ElementAlias("tenBenhVien")
    public String tenBenhVien;

    @ElementAlias("id")
    public String id;

    @ElementAlias("hoTen")
    public String hoTen;

    @ElementAlias("gioiTinh")
    public String gioiTinh;

    @ElementAlias("maBhxh")
    public String maBhxh;
}
