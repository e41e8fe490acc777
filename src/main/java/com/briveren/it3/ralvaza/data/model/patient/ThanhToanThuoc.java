/*
 * Holds one medication line as a mutable bean: Lombok generates getters, setters, equals, hashCode
 * and toString over every field, plus a public no-argument constructor. Each field carries an
 * ElementAlias whose value equals the field's own name, so renaming a field leaves its alias
 * unchanged unless both are edited.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated equals and hashCode cover every non-static field below, so adding or removing a
 * field changes when two records count as equal. Numeric fields are wrapper types, so any may be
 * null, and two nulls compare as equal.
 */
@Data
@NoArgsConstructor
public class ThanhToanThuoc implements Serializable {

    @ElementAlias("maHoatChat")
    private String maHoatChat;

    @ElementAlias("tNgoaids")
    private Integer tNgoaids;

    @ElementAlias("bietDuoc")
    private String bietDuoc;

    @ElementAlias("ghiChu")
    private String ghiChu;

    /**
     * Typed as Object, so equality and hashCode here rest on the equals and hashCode of whatever
     * value is stored; the id field works the same way.
     */
    @ElementAlias("thuoc")
    private Object thuoc;

    @ElementAlias("tNguonKhac")
    private Integer tNguonKhac;

    @ElementAlias("tenBacsiChiDinh")
    private String tenBacsiChiDinh;

    @ElementAlias("donViNongDo")
    private String donViNongDo;

    @ElementAlias("lieuLuong")
    private String lieuLuong;

    @ElementAlias("soDangKy")
    private String soDangKy;

    @ElementAlias("lieuDung")
    private String lieuDung;

    @ElementAlias("donViLieuLuong")
    private String donViLieuLuong;

    @ElementAlias("thoiGianChiDinh")
    private String thoiGianChiDinh;

    @ElementAlias("maBacsiChiDinh")
    private String maBacsiChiDinh;

    @ElementAlias("hamLuong")
    private String hamLuong;

    @ElementAlias("duongDung")
    private String duongDung;

    @ElementAlias("tyleTtBh")
    private Integer tyleTtBh;

    @ElementAlias("tBhtt")
    private Integer tBhtt;

    @ElementAlias("maKhoa")
    private String maKhoa;

    @ElementAlias("id")
    private Object id;

    @ElementAlias("tenThuoc")
    private String tenThuoc;

    @ElementAlias("donViTinh")
    private String donViTinh;

    @ElementAlias("maDichVu")
    private String maDichVu;

    @ElementAlias("tBntt")
    private Integer tBntt;

    @ElementAlias("hoatChat")
    private String hoatChat;

    @ElementAlias("thanhTienBv")
    private Integer thanhTienBv;

    @ElementAlias("donGiaBv")
    private Integer donGiaBv;

    @ElementAlias("maPhamVi")
    private Integer maPhamVi;

    /**
     * A Boolean wrapper, so the flag has three states: true, false, or unset null.
     */
    @ElementAlias("vetThuongTp")
    private Boolean vetThuongTp;

    @ElementAlias("maNhom")
    private Integer maNhom;

    @ElementAlias("phamVi")
    private String phamVi;

    @ElementAlias("stt")
    private Integer stt;

    @ElementAlias("maDuongDung")
    private String maDuongDung;

    @ElementAlias("ngaySuDung")
    private String ngaySuDung;

    @ElementAlias("tBncct")
    private Integer tBncct;

    @ElementAlias("nguonArv")
    private Integer nguonArv;

    @ElementAlias("ttThau")
    private String ttThau;

    @ElementAlias("mucHuong")
    private Integer mucHuong;

    @ElementAlias("cachDung")
    private String cachDung;

    @ElementAlias("thanhTienBh")
    private Integer thanhTienBh;

    @ElementAlias("donGiaBh")
    private Integer donGiaBh;

    @ElementAlias("maThuoc")
    private String maThuoc;

    @ElementAlias("soLuong")
    private Integer soLuong;

    /**
     * Declared by hand and public, so Lombok keeps this one and generates none. The generated
     * equals calls it on the other object, which lets a subclass that overrides it refuse equality
     * with plain instances of this class.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThanhToanThuoc;
    }

}
