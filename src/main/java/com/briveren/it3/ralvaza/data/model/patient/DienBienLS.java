/*
 * Holds one record of text values as a mutable bean. Every field is a String tagged with an
 * ElementAlias giving its snake_case form, and each has a plain getter and setter that store or
 * return the value unchanged. No field is numeric here, so even stt and the ma codes stay as
 * strings with no parsing or checks. The class is Serializable, so default serialization covers
 * every field.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * Only the compiler's default no-argument constructor exists, so every field is null until it is
 * set.
 */
public class DienBienLS implements Serializable {

	@ElementAlias("dien_bien")
	private String dienBien;

	@ElementAlias("mo_ta")
	private String moTa;

	@ElementAlias("ma_muc_do")
	private String maMucDo;

	@ElementAlias("ma_trang_thai")
	private String maTrangThai;

	@ElementAlias("ma_trieu_chung")
	private String maTrieuChung;

	@ElementAlias("ghi_chu")
	private String ghiChu;

	@ElementAlias("muc_do")
	private String mucDo;

	@ElementAlias("nguoi_ghi_nhan")
	private String nguoiGhiNhan;

	/**
	 * stt is a String here, unlike the Integer stt in DichVuKyThuat. Ordering by it compares text,
	 * so "10" sorts before "9".
	 */
	@ElementAlias("stt")
	private String stt;

	@ElementAlias("ten_co_quan")
	private String tenCoQuan;

	@ElementAlias("ten_trieu_chung")
	private String tenTrieuChung;

	@ElementAlias("tg_bat_dau_mac")
	private String tgBatDauMac;

	@ElementAlias("tg_ghi_nhan")
	private String tgGhiNhan;

	@ElementAlias("trang_thai")
	private String trangThai;

	@ElementAlias("ma_co_quan")
	private String maCoQuan;

	@ElementAlias("hoi_chan")
	private String hoiChan;

	@ElementAlias("phau_thuat")
	private String phauThuat;

	/**
	 * Declaring this after the fields has no effect on serialization. Keep the value unchanged so
	 * that earlier serialized forms of this class still deserialize.
	 */
	private static final long serialVersionUID = -8862265733825993787L;

	public String getDienBien() {
		return dienBien;
	}

	public void setDienBien(String dienBien) {
		this.dienBien = dienBien;
	}

	public String getMoTa() {
		return moTa;
	}

	public void setMoTa(String moTa) {
		this.moTa = moTa;
	}

	public String getMaMucDo() {
		return maMucDo;
	}

	public void setMaMucDo(String maMucDo) {
		this.maMucDo = maMucDo;
	}

	public String getMaTrangThai() {
		return maTrangThai;
	}

	public void setMaTrangThai(String maTrangThai) {
		this.maTrangThai = maTrangThai;
	}

	public String getMaTrieuChung() {
		return maTrieuChung;
	}

	public void setMaTrieuChung(String maTrieuChung) {
		this.maTrieuChung = maTrieuChung;
	}

	public String getGhiChu() {
		return ghiChu;
	}

	public void setGhiChu(String ghiChu) {
		this.ghiChu = ghiChu;
	}

	public String getMucDo() {
		return mucDo;
	}

	public void setMucDo(String mucDo) {
		this.mucDo = mucDo;
	}

	public String getNguoiGhiNhan() {
		return nguoiGhiNhan;
	}

	public void setNguoiGhiNhan(String nguoiGhiNhan) {
		this.nguoiGhiNhan = nguoiGhiNhan;
	}

	public String getStt() {
		return stt;
	}

	public void setStt(String stt) {
		this.stt = stt;
	}

	public String getTenCoQuan() {
		return tenCoQuan;
	}

	public void setTenCoQuan(String tenCoQuan) {
		this.tenCoQuan = tenCoQuan;
	}

	public String getTenTrieuChung() {
		return tenTrieuChung;
	}

	public void setTenTrieuChung(String tenTrieuChung) {
		this.tenTrieuChung = tenTrieuChung;
	}

	public String getTgBatDauMac() {
		return tgBatDauMac;
	}

	public void setTgBatDauMac(String tgBatDauMac) {
		this.tgBatDauMac = tgBatDauMac;
	}

	public String getTgGhiNhan() {
		return tgGhiNhan;
	}

	public void setTgGhiNhan(String tgGhiNhan) {
		this.tgGhiNhan = tgGhiNhan;
	}

	public String getTrangThai() {
		return trangThai;
	}

	public void setTrangThai(String trangThai) {
		this.trangThai = trangThai;
	}

	public String getMaCoQuan() {
		return maCoQuan;
	}

	public void setMaCoQuan(String maCoQuan) {
		this.maCoQuan = maCoQuan;
	}

	public String getHoiChan() {
		return hoiChan;
	}

	public void setHoiChan(String hoiChan) {
		this.hoiChan = hoiChan;
	}

	public String getPhauThuat() {
		return phauThuat;
	}

	/**
	 * Like the other setters, this accepts null and overwrites the previous value without notice;
	 * no accessor in this class is synchronized.
	 */
	public void setPhauThuat(String phauThuat) {
		this.phauThuat = phauThuat;
	}
}
