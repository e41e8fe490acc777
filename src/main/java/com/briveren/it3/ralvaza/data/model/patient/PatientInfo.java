/*
 * Holds one record of eight values, five strings and three boxed integers, as a mutable
 * serializable bean. Lombok generates equals, hashCode, toString and an all-arguments constructor
 * from the fields, and plain getters and setters read and replace each value. Every field carries
 * an @ElementAlias whose value repeats the field name exactly.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class PatientInfo implements Serializable {
    @ElementAlias("tenBenhNhan")
    private String tenBenhNhan;
    @ElementAlias("benhVien")
    private String benhVien;
    @ElementAlias("maDangKy")
    private Integer maDangKy;
    @ElementAlias("hinhThucKham")
    private Integer hinhThucKham;
    @ElementAlias("ngayDangKy")
    private String ngayDangKy;
    @ElementAlias("hinhThucThanhToan")
    private String hinhThucThanhToan;
    @ElementAlias("rowId")
    private String rowId;
    @ElementAlias("enable8X88")
    private Integer enable8X88;

    /**
     * The no-argument constructor leaves every field null, so the Integer getters can return null,
     * and a caller that unboxes one into int gets a NullPointerException.
     */
    public PatientInfo() {
    }

    /**
     * Lombok's generated equals calls this on the other object, so two objects compare equal only
     * when each accepts the other; a subclass that adds fields should override it.
     */
    public boolean canEqual(Object o) {
        return o instanceof PatientInfo;
    }

    public String getTenBenhNhan() {
        return tenBenhNhan;
    }

    public void setTenBenhNhan(String tenBenhNhan) {
        this.tenBenhNhan = tenBenhNhan;
    }

    public String getBenhVien() {
        return benhVien;
    }

    public void setBenhVien(String benhVien) {
        this.benhVien = benhVien;
    }

    public Integer getMaDangKy() {
        return maDangKy;
    }

    public void setMaDangKy(Integer maDangKy) {
        this.maDangKy = maDangKy;
    }

    public Integer getHinhThucKham() {
        return hinhThucKham;
    }

    public void setHinhThucKham(Integer hinhThucKham) {
        this.hinhThucKham = hinhThucKham;
    }

    public String getNgayDangKy() {
        return ngayDangKy;
    }

    public void setNgayDangKy(String ngayDangKy) {
        this.ngayDangKy = ngayDangKy;
    }

    public String getHinhThucThanhToan() {
        return hinhThucThanhToan;
    }

    public void setHinhThucThanhToan(String hinhThucThanhToan) {
        this.hinhThucThanhToan = hinhThucThanhToan;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public Integer getEnable8X88() {
        return enable8X88;
    }

    public void setEnable8X88(Integer enable8X88) {
        this.enable8X88 = enable8X88;
    }
}
