/*
 * Holds one record as a mutable bean that mixes Integer and String fields. Each field is tagged
 * with an ElementAlias equal to the snake_case spelling of its name and is exposed through a
 * getter and setter that pass values through untouched. Fields that come in bd/kt pairs, such as
 * ngaybdGdql and ngayktGdql, are independent: nothing compares them or checks that both are set.
 * The class is Serializable and has only serializable field types, so the whole record goes
 * through default serialization.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * No constructor is declared, so the default one leaves every field null.
 */
public class DieuTriHivAidsLao implements Serializable {

	/**
	 * Coded values such as kqXntlVr are Integer, not int, so an unset value stays null and
	 * unboxing it throws NullPointerException. No setter restricts which codes are allowed.
	 */
	@ElementAlias("kq_xntl_vr")
	private Integer kqXntlVr;

	@ElementAlias("loai_nhiem_benh")
	private Integer loaiNhiemBenh;

	@ElementAlias("lydobd_gdql")
	private Integer lydobdGdql;

	@ElementAlias("lydokt_gdql")
	private Integer lydoktGdql;

	@ElementAlias("ma_gdql")
	private String maGdql;

	/**
	 * Values held in String fields are kept as raw text; nothing here parses them or checks their
	 * format.
	 */
	@ElementAlias("ngay_bddt_arv")
	private String ngayBddtArv;

	@ElementAlias("ngay_khang_dinh_hiv")
	private String ngayKhangDinhHiv;

	@ElementAlias("ngaybd_dtri_lao")
	private String ngaybdDtriLao;

	@ElementAlias("ngaybd_dtri_laota")
	private String ngaybdDtriLaota;

	@ElementAlias("ngaybd_gdql")
	private String ngaybdGdql;

	@ElementAlias("ngaykt_dtri_lao")
	private String ngayktDtriLao;

	@ElementAlias("ngaykt_dtri_laota")
	private String ngayktDtriLaota;

	@ElementAlias("ngaykt_gdql")
	private String ngayktGdql;

	@ElementAlias("phacdo_dtri_lao")
	private Integer phacdoDtriLao;

	@ElementAlias("phacdo_dtri_laota")
	private Integer phacdoDtriLaota;

	@ElementAlias("xntl_vr")
	private Integer xntlVr;

	/**
	 * Explicit serialization version. Changing it, or changing any field's type between String and
	 * Integer, breaks reading of previously serialized instances.
	 */
	private static final long serialVersionUID = -5245449900896248155L;

	public Integer getKqXntlVr() {
		return kqXntlVr;
	}

	public Integer getLoaiNhiemBenh() {
		return loaiNhiemBenh;
	}

	public Integer getLydobdGdql() {
		return lydobdGdql;
	}

	public Integer getLydoktGdql() {
		return lydoktGdql;
	}

	public String getMaGdql() {
		return maGdql;
	}

	public String getNgayBddtArv() {
		return ngayBddtArv;
	}

	public String getNgayKhangDinhHiv() {
		return ngayKhangDinhHiv;
	}

	public String getNgaybdDtriLao() {
		return ngaybdDtriLao;
	}

	public String getNgaybdDtriLaota() {
		return ngaybdDtriLaota;
	}

	public String getNgaybdGdql() {
		return ngaybdGdql;
	}

	public String getNgayktDtriLao() {
		return ngayktDtriLao;
	}

	public String getNgayktDtriLaota() {
		return ngayktDtriLaota;
	}

	public String getNgayktGdql() {
		return ngayktGdql;
	}

	public Integer getPhacdoDtriLao() {
		return phacdoDtriLao;
	}

	public Integer getPhacdoDtriLaota() {
		return phacdoDtriLaota;
	}

	public Integer getXntlVr() {
		return xntlVr;
	}

	public void setKqXntlVr(Integer kqXntlVr) {
		this.kqXntlVr = kqXntlVr;
	}

	public void setLoaiNhiemBenh(Integer loaiNhiemBenh) {
		this.loaiNhiemBenh = loaiNhiemBenh;
	}

	public void setLydobdGdql(Integer lydobdGdql) {
		this.lydobdGdql = lydobdGdql;
	}

	public void setLydoktGdql(Integer lydoktGdql) {
		this.lydoktGdql = lydoktGdql;
	}

	public void setMaGdql(String maGdql) {
		this.maGdql = maGdql;
	}

	public void setNgayBddtArv(String ngayBddtArv) {
		this.ngayBddtArv = ngayBddtArv;
	}

	public void setNgayKhangDinhHiv(String ngayKhangDinhHiv) {
		this.ngayKhangDinhHiv = ngayKhangDinhHiv;
	}

	public void setNgaybdDtriLao(String ngaybdDtriLao) {
		this.ngaybdDtriLao = ngaybdDtriLao;
	}

	public void setNgaybdDtriLaota(String ngaybdDtriLaota) {
		this.ngaybdDtriLaota = ngaybdDtriLaota;
	}

	public void setNgaybdGdql(String ngaybdGdql) {
		this.ngaybdGdql = ngaybdGdql;
	}

	public void setNgayktDtriLao(String ngayktDtriLao) {
		this.ngayktDtriLao = ngayktDtriLao;
	}

	public void setNgayktDtriLaota(String ngayktDtriLaota) {
		this.ngayktDtriLaota = ngayktDtriLaota;
	}

	public void setNgayktGdql(String ngayktGdql) {
		this.ngayktGdql = ngayktGdql;
	}

	public void setPhacdoDtriLao(Integer phacdoDtriLao) {
		this.phacdoDtriLao = phacdoDtriLao;
	}

	public void setPhacdoDtriLaota(Integer phacdoDtriLaota) {
		this.phacdoDtriLaota = phacdoDtriLaota;
	}

	/**
	 * Stores the argument unchecked, null included, and the getter returns exactly this reference.
	 */
	public void setXntlVr(Integer xntlVr) {
		this.xntlVr = xntlVr;
	}
}
