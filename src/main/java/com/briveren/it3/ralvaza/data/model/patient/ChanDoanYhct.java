/*
 * Holds one record of thirteen values: eleven strings, one Integer and one Boolean, all reachable
 * only through getters and setters that assign and return without validation. Every field carries
 * an @ElementAlias with its snake_case name, and the class is Java-serializable. Unlike every
 * other ChanDoan class here, it has no nguoi_ghi_nhan or tg_ghi_nhan field.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

public class ChanDoanYhct implements Serializable {
    private static final long serialVersionUID = 6280000502640100479L;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("ma_benh")
    private String maBenh;
    /**
     * Held alongside maBenh as a separate value; setting one never updates the other.
     */
    @ElementAlias("ma_benh_yhct")
    private String maBenhYhct;
    @ElementAlias("ma_co_quan")
    private String maCoQuan;
    @ElementAlias("ma_hieu_sp")
    private String maHieuSp;
    /**
     * An Integer, unlike the other ma_ fields in this class. It is null when never set, and
     * unboxing that null throws NullPointerException.
     */
    @ElementAlias("ma_pttt")
    private Integer maPttt;
    @ElementAlias("pp_dieu_tri")
    private String ppDieuTri;
    @ElementAlias("ten_benh")
    private String tenBenh;
    @ElementAlias("ten_benh_yhct")
    private String tenBenhYhct;
    @ElementAlias("ten_co_quan")
    private String tenCoQuan;
    /**
     * This field and thoiGianTraKetQua are plain strings, and no ordering between them is checked,
     * so a tra_ket_qua value earlier than the chi_dinh value is accepted.
     */
    @ElementAlias("thoi_gian_chi_dinh")
    private String thoiGianChiDinh;
    @ElementAlias("thoi_gian_tra_ket_qua")
    private String thoiGianTraKetQua;
    /**
     * A Boolean wrapper, so three states exist: true, false and null for not set.
     * Boolean.TRUE.equals(getVetThuongTp()) reads null as false without throwing.
     */
    @ElementAlias("vet_thuong_tp")
    private Boolean vetThuongTp;

    public String getGhiChu() {
        return ghiChu;
    }

    public String getMaBenh() {
        return maBenh;
    }

    public String getMaBenhYhct() {
        return maBenhYhct;
    }

    public String getMaCoQuan() {
        return maCoQuan;
    }

    public String getMaHieuSp() {
        return maHieuSp;
    }

    public Integer getMaPttt() {
        return maPttt;
    }

    public String getPpDieuTri() {
        return ppDieuTri;
    }

    public String getTenBenh() {
        return tenBenh;
    }

    public String getTenBenhYhct() {
        return tenBenhYhct;
    }

    public String getTenCoQuan() {
        return tenCoQuan;
    }

    public String getThoiGianChiDinh() {
        return thoiGianChiDinh;
    }

    public String getThoiGianTraKetQua() {
        return thoiGianTraKetQua;
    }

    public Boolean getVetThuongTp() {
        return vetThuongTp;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setMaBenh(String maBenh) {
        this.maBenh = maBenh;
    }

    public void setMaBenhYhct(String maBenhYhct) {
        this.maBenhYhct = maBenhYhct;
    }

    public void setMaCoQuan(String maCoQuan) {
        this.maCoQuan = maCoQuan;
    }

    public void setMaHieuSp(String maHieuSp) {
        this.maHieuSp = maHieuSp;
    }

    public void setMaPttt(Integer maPttt) {
        this.maPttt = maPttt;
    }

    public void setPpDieuTri(String ppDieuTri) {
        this.ppDieuTri = ppDieuTri;
    }

    public void setTenBenh(String tenBenh) {
        this.tenBenh = tenBenh;
    }

    public void setTenBenhYhct(String tenBenhYhct) {
        this.tenBenhYhct = tenBenhYhct;
    }

    public void setTenCoQuan(String tenCoQuan) {
        this.tenCoQuan = tenCoQuan;
    }

    public void setThoiGianChiDinh(String thoiGianChiDinh) {
        this.thoiGianChiDinh = thoiGianChiDinh;
    }

    public void setThoiGianTraKetQua(String thoiGianTraKetQua) {
        this.thoiGianTraKetQua = thoiGianTraKetQua;
    }

    public void setVetThuongTp(Boolean vetThuongTp) {
        this.vetThuongTp = vetThuongTp;
    }
}
