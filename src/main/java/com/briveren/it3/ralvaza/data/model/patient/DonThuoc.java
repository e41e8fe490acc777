/*
 * Serializable Lombok @Data holder of three strings defaulting to "" and two lists, one of
 * DonThuocChiTiet items and one of strings.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DonThuoc implements Serializable {
	@ElementAlias("ngayKe")
	private String ngayKe = "";
	@ElementAlias("ngayDung")
	private String ngayDung = "";
	@ElementAlias("loiDangBacSy")
	private String loiDangBacSy = "";
	/**
	 * Both lists start empty and mutable, and the Lombok getter hands back this same list, so a
	 * caller adding to it changes this object.
	 */
	@ElementAlias("chiTietDonThuocs")
	private ArrayList<DonThuocChiTiet> chiTietDonThuocs = new ArrayList<>();
	@ElementAlias("danhSachHinhAnh")
	private ArrayList<String> danhSachHinhAnh = new ArrayList<>();
}
