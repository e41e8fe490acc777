/*
 * Plain data holder for one doctor record, built from String fields that each carry an
 * @ElementAlias repeating the field's own name. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and the class is Serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Doctor implements Serializable {
	@ElementAlias("rowId")
	private String rowId = "";
	@ElementAlias("hoTen")
	private String hoTen = "";
	@ElementAlias("ngaySinh")
	private String ngaySinh = "";
	@ElementAlias("hocVi")
	private String hocVi = "";
	@ElementAlias("chuyenMon")
	private String chuyenMon = "";
	@ElementAlias("donViCongTac")
	private String donViCongTac = "";
	@ElementAlias("khoa")
	private String khoa = "";
	@ElementAlias("chucVu")
	private String chucVu = "";
	@ElementAlias("soDienThoai")
	private String soDienThoai = "";
	@ElementAlias("namKinhNghiem")
	private String namKinhNghiem = "";
	@ElementAlias("benhDieuTri")
	private String benhDieuTri = "";
	@ElementAlias("quaTrinhNghienCuu")
	private String quaTrinhNghienCuu = "";
	@ElementAlias("avatar")
	private String avatar = "";
	/**
	 * These values are plain text like the rest; nothing here parses them or checks their format.
	 */
	@ElementAlias("donGia")
	private String donGia = "";
	@ElementAlias("loaiHinh")
	private String loaiHinh = "";
	@ElementAlias("soLuotCho")
	private String soLuotCho = "";
	/**
	 * tuGio and denGio are separate strings with no check linking one to the other.
	 */
	@ElementAlias("tuGio")
	private String tuGio = "";
	@ElementAlias("denGio")
	private String denGio = "";

}
