/*
 * Holds a set of totals, two lists of line items and two strings as a mutable serializable bean,
 * with Lombok generating equals, hashCode and toString over all seven fields and explicit getters
 * and setters for each. The two lists are stored and returned by reference, so changes a caller
 * makes to a returned list show up in this object and in its equality and hash code.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * No constructor is declared, so only Java's implicit no-argument one exists, and every field
 * starts null, including the two lists.
 */
@EqualsAndHashCode
@ToString
public class PhiDichVu implements Serializable {
    @ElementAlias("tongTienThanhToan")
    private Integer tongTienThanhToan;
    @ElementAlias("tongPhiDichVu")
    private Integer tongPhiDichVu;
    @ElementAlias("tongTienKhuyenMai")
    private Integer tongTienKhuyenMai;
    @ElementAlias("chiTietChiPhi")
    private ArrayList<ChiTietChiPhi> chiTietChiPhi = null;
    @ElementAlias("chiTietKhuyenMai")
    private ArrayList<ChiTietKhuyenMai> chiTietKhuyenMai = null;
    @ElementAlias("maKhuyenMai")
    private String maKhuyenMai = null;
    /**
     * Unlike the field with the same alias in PatientInfo, which is an Integer, this one holds a
     * String.
     */
    @ElementAlias("enable8X88")
    private String enable8X88;

    /**
     * Lombok's generated equals calls this, so a PhiDichVu matches only objects that this method
     * accepts.
     */
    public boolean canEqual(Object o) {
        return o instanceof PhiDichVu;
    }

    public String getEnable8X88() {
        return enable8X88;
    }

    public void setEnable8X88(String enable8X88) {
        this.enable8X88 = enable8X88;
    }
    
    public Integer getTongPhiDichVu() {
        return tongPhiDichVu;
    }

    public void setTongPhiDichVu(Integer tongPhiDichVu) {
        this.tongPhiDichVu = tongPhiDichVu;
    }

    public Integer getTongTienKhuyenMai() {
        return tongTienKhuyenMai;
    }

    public void setTongTienKhuyenMai(Integer tongTienKhuyenMai) {
        this.tongTienKhuyenMai = tongTienKhuyenMai;
    }

    public Integer getTongTienThanhToan() {
        return tongTienThanhToan;
    }

    public void setTongTienThanhToan(Integer tongTienThanhToan) {
        this.tongTienThanhToan = tongTienThanhToan;
    }

    public ArrayList<ChiTietChiPhi> getChiTietChiPhi() {
        return chiTietChiPhi;
    }

    public void setChiTietChiPhi(ArrayList<ChiTietChiPhi> chiTietChiPhi) {
        this.chiTietChiPhi = chiTietChiPhi;
    }

    public ArrayList<ChiTietKhuyenMai> getChiTietKhuyenMai() {
        return chiTietKhuyenMai;
    }

    public void setChiTietKhuyenMai(ArrayList<ChiTietKhuyenMai> chiTietKhuyenMai) {
        this.chiTietKhuyenMai = chiTietKhuyenMai;
    }

    public String getMaKhuyenMai() {
        return maKhuyenMai;
    }

    public void setMaKhuyenMai(String maKhuyenMai) {
        this.maKhuyenMai = maKhuyenMai;
    }

}
