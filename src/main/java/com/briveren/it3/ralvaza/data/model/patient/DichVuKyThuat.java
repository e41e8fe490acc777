/*
 * Carries one record as a plain mutable bean: every field is a private String or Integer with a
 * public getter and setter, and each field is tagged with an ElementAlias whose value is the
 * snake_case spelling of its name. No method validates, converts or derives anything, so paired
 * values such as thanhTienBh and thanhTienBv are stored exactly as set and never recomputed from
 * one another. Fields and accessors are ordered by name, with the gett/sett accessors placed last.
 * It implements Serializable and every field type is serializable, so default Java serialization
 * writes the whole record.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and a fresh
 * instance starts with every field null until setters fill it.
 */
public class DichVuKyThuat implements Serializable {

	/**
	 * Fixed stream version for Java serialization. Changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException. With the value kept, adding or
	 * removing fields is tolerated, but changing a field's type, for example String to Integer, is
	 * not.
	 */
	private static final long serialVersionUID = -7507673219102326829L;

	/**
	 * Each alias string has to be kept in step with its field by hand. Renaming the Java field
	 * leaves the alias untouched, and the compiler cannot catch a typo inside an alias.
	 */
	@ElementAlias("bac")
	private String bac;

	@ElementAlias("dan_luu")
	private String danLuu;

	/**
	 * The field is an Integer rather than an int, so an absent value stays null. A caller that
	 * unboxes getDonGiaBh() into an int gets a NullPointerException when it was never set.
	 */
	@ElementAlias("don_gia_bh")
	private Integer donGiaBh;

	@ElementAlias("don_gia_bv")
	private Integer donGiaBv;

	@ElementAlias("don_vi_tinh")
	private String donViTinh;

	@ElementAlias("ghi_chu")
	private String ghiChu;

	@ElementAlias("goi_vtyt")
	private String goiVtyt;

	@ElementAlias("ket_luan")
	private String ketLuan;

	@ElementAlias("link_pacs_view")
	private String linkPacsView;

	@ElementAlias("loai_mau")
	private String loaiMau;

	@ElementAlias("ma_bacsy_chi_dinh")
	private String maBacsyChiDinh;

	@ElementAlias("ma_bacsy_th")
	private String maBacsyTh;

	@ElementAlias("ma_dich_vu")
	private String maDichVu;

	@ElementAlias("ma_giuong")
	private String maGiuong;

	@ElementAlias("ma_icd9cm")
	private String maIcd9cm;

	@ElementAlias("ma_khoa_th")
	private String maKhoaTh;

	@ElementAlias("ma_loai_pttt")
	private String maLoaiPttt;

	@ElementAlias("ma_may")
	private String maMay;

	/**
	 * maNhom is an Integer while tenNhom is a String; neither setter checks range or format, so
	 * negatives and null are accepted.
	 */
	@ElementAlias("ma_nhom")
	private Integer maNhom;

	/**
	 * maPhamVi is an Integer and phamVi is a String; they are separate fields, and setting one
	 * never touches the other.
	 */
	@ElementAlias("ma_pham_vi")
	private Integer maPhamVi;

	@ElementAlias("ma_phieu")
	private String maPhieu;

	@ElementAlias("ma_vat_tu")
	private String maVatTu;

	@ElementAlias("mo_ta_ket_qua")
	private String moTaKetQua;

	@ElementAlias("muc_huong")
	private Integer mucHuong;

	@ElementAlias("ngay_cat_chi")
	private String ngayCatChi;

	@ElementAlias("ngay_rut_chi")
	private String ngayRutChi;

	@ElementAlias("pham_vi")
	private String phamVi;

	@ElementAlias("phuongphap_pttt")
	private String phuongphapPttt;

	@ElementAlias("phuongphap_vocam")
	private Integer phuongphapVocam;

	@ElementAlias("so_luong")
	private Integer soLuong;

	/**
	 * Here stt is an Integer, whereas DienBienLS declares its stt as a String, so code that copies
	 * between the two types must convert.
	 */
	@ElementAlias("stt")
	private Integer stt;

	/**
	 * The field name starts with a lowercase t followed by a capital, which is why its accessors
	 * are spelled gettBhtt and settBhtt; the getter below shows how bean introspection reads that
	 * spelling.
	 */
	@ElementAlias("t_bhtt")
	private Integer tBhtt;

	@ElementAlias("t_bncct")
	private Integer tBncct;

	@ElementAlias("t_bntt")
	private Integer tBntt;

	@ElementAlias("t_ngoaids")
	private Integer tNgoaids;

	@ElementAlias("t_nguonkhac")
	private Integer tNguonkhac;

	@ElementAlias("t_trantt")
	private Integer tTrantt;

	@ElementAlias("ten_bacsy_chi_dinh")
	private String tenBacsyChiDinh;

	@ElementAlias("ten_bacsy_th")
	private String tenBacsyTh;

	@ElementAlias("ten_dich_vu")
	private String tenDichVu;

	@ElementAlias("ten_icd9cm")
	private String tenIcd9cm;

	@ElementAlias("ten_khoa_th")
	private String tenKhoaTh;

	@ElementAlias("ten_loai_pttt")
	private String tenLoaiPttt;

	@ElementAlias("ten_nhom")
	private String tenNhom;

	@ElementAlias("ten_vat_tu")
	private String tenVatTu;

	/**
	 * No arithmetic inside this class links thanhTienBh to donGiaBh or soLuong. Each field holds
	 * whatever its setter last received, so any consistency between them is left to the code that
	 * fills the record.
	 */
	@ElementAlias("thanh_tien_bh")
	private Integer thanhTienBh;

	@ElementAlias("thanh_tien_bv")
	private Integer thanhTienBv;

	@ElementAlias("thoi_gian_lay_mau")
	private String thoiGianLayMau;

	@ElementAlias("thoi_gian_thuc_hien")
	private String thoiGianThucHien;

	@ElementAlias("thongtin_pttt_khac")
	private String thongtinPtttKhac;

	@ElementAlias("tinh_trang_mau")
	private String tinhTrangMau;

	@ElementAlias("trinhtu_pttt")
	private String trinhtuPttt;

	@ElementAlias("tt_thau")
	private String ttThau;

	@ElementAlias("tyle_tt_bh")
	private Integer tyleTtBh;

	@ElementAlias("tyle_tt_dv")
	private Integer tyleTtDv;

	/**
	 * Getters return the stored reference directly. String and Integer are immutable, so a caller
	 * cannot alter this record through a returned value.
	 */
	public String getBac() {
		return bac;
	}

	public String getDanLuu() {
		return danLuu;
	}

	public Integer getDonGiaBh() {
		return donGiaBh;
	}

	public Integer getDonGiaBv() {
		return donGiaBv;
	}

	public String getDonViTinh() {
		return donViTinh;
	}

	public String getGhiChu() {
		return ghiChu;
	}

	public String getGoiVtyt() {
		return goiVtyt;
	}

	public String getKetLuan() {
		return ketLuan;
	}

	public String getLinkPacsView() {
		return linkPacsView;
	}

	public String getLoaiMau() {
		return loaiMau;
	}

	public String getMaBacsyChiDinh() {
		return maBacsyChiDinh;
	}

	public String getMaBacsyTh() {
		return maBacsyTh;
	}

	public String getMaDichVu() {
		return maDichVu;
	}

	public String getMaGiuong() {
		return maGiuong;
	}

	public String getMaIcd9cm() {
		return maIcd9cm;
	}

	public String getMaKhoaTh() {
		return maKhoaTh;
	}

	public String getMaLoaiPttt() {
		return maLoaiPttt;
	}

	public String getMaMay() {
		return maMay;
	}

	public Integer getMaNhom() {
		return maNhom;
	}

	public Integer getMaPhamVi() {
		return maPhamVi;
	}

	public String getMaPhieu() {
		return maPhieu;
	}

	public String getMaVatTu() {
		return maVatTu;
	}

	public String getMoTaKetQua() {
		return moTaKetQua;
	}

	public Integer getMucHuong() {
		return mucHuong;
	}

	public String getNgayCatChi() {
		return ngayCatChi;
	}

	public String getNgayRutChi() {
		return ngayRutChi;
	}

	public String getPhamVi() {
		return phamVi;
	}

	public String getPhuongphapPttt() {
		return phuongphapPttt;
	}

	public Integer getPhuongphapVocam() {
		return phuongphapVocam;
	}

	/**
	 * Returns null, not zero, when soLuong was never set, so arithmetic on the result must check
	 * for null before unboxing.
	 */
	public Integer getSoLuong() {
		return soLuong;
	}

	public Integer getStt() {
		return stt;
	}

	public String getTenBacsyChiDinh() {
		return tenBacsyChiDinh;
	}

	public String getTenBacsyTh() {
		return tenBacsyTh;
	}

	public String getTenDichVu() {
		return tenDichVu;
	}

	public String getTenIcd9cm() {
		return tenIcd9cm;
	}

	public String getTenKhoaTh() {
		return tenKhoaTh;
	}

	public String getTenLoaiPttt() {
		return tenLoaiPttt;
	}

	public String getTenNhom() {
		return tenNhom;
	}

	public String getTenVatTu() {
		return tenVatTu;
	}

	public Integer getThanhTienBh() {
		return thanhTienBh;
	}

	public Integer getThanhTienBv() {
		return thanhTienBv;
	}

	public String getThoiGianLayMau() {
		return thoiGianLayMau;
	}

	public String getThoiGianThucHien() {
		return thoiGianThucHien;
	}

	public String getThongtinPtttKhac() {
		return thongtinPtttKhac;
	}

	public String getTinhTrangMau() {
		return tinhTrangMau;
	}

	public String getTrinhtuPttt() {
		return trinhtuPttt;
	}

	public String getTtThau() {
		return ttThau;
	}

	public Integer getTyleTtBh() {
		return tyleTtBh;
	}

	public Integer getTyleTtDv() {
		return tyleTtDv;
	}

	/**
	 * JavaBeans introspection takes the text after get, which is tBhtt, and lowercases only its
	 * first letter, so the property is tBhtt and matches the field. A getter spelled getTBhtt
	 * would yield the property TBhtt instead, because names whose first two letters are capitals
	 * are kept as they are.
	 */
	public Integer gettBhtt() {
		return tBhtt;
	}

	public Integer gettBncct() {
		return tBncct;
	}

	public Integer gettBntt() {
		return tBntt;
	}

	public Integer gettNgoaids() {
		return tNgoaids;
	}

	public Integer gettNguonkhac() {
		return tNguonkhac;
	}

	public Integer gettTrantt() {
		return tTrantt;
	}

	/**
	 * Setters store the argument as given, so null, empty or out-of-range values are accepted and
	 * overwrite the previous value. There is no synchronization, so an instance shared across
	 * threads needs outside locking.
	 */
	public void setBac(String bac) {
		this.bac = bac;
	}

	public void setDanLuu(String danLuu) {
		this.danLuu = danLuu;
	}

	public void setDonGiaBh(Integer donGiaBh) {
		this.donGiaBh = donGiaBh;
	}

	public void setDonGiaBv(Integer donGiaBv) {
		this.donGiaBv = donGiaBv;
	}

	public void setDonViTinh(String donViTinh) {
		this.donViTinh = donViTinh;
	}

	public void setGhiChu(String ghiChu) {
		this.ghiChu = ghiChu;
	}

	public void setGoiVtyt(String goiVtyt) {
		this.goiVtyt = goiVtyt;
	}

	public void setKetLuan(String ketLuan) {
		this.ketLuan = ketLuan;
	}

	public void setLinkPacsView(String linkPacsView) {
		this.linkPacsView = linkPacsView;
	}

	public void setLoaiMau(String loaiMau) {
		this.loaiMau = loaiMau;
	}

	public void setMaBacsyChiDinh(String maBacsyChiDinh) {
		this.maBacsyChiDinh = maBacsyChiDinh;
	}

	public void setMaBacsyTh(String maBacsyTh) {
		this.maBacsyTh = maBacsyTh;
	}

	public void setMaDichVu(String maDichVu) {
		this.maDichVu = maDichVu;
	}

	public void setMaGiuong(String maGiuong) {
		this.maGiuong = maGiuong;
	}

	public void setMaIcd9cm(String maIcd9cm) {
		this.maIcd9cm = maIcd9cm;
	}

	public void setMaKhoaTh(String maKhoaTh) {
		this.maKhoaTh = maKhoaTh;
	}

	public void setMaLoaiPttt(String maLoaiPttt) {
		this.maLoaiPttt = maLoaiPttt;
	}

	public void setMaMay(String maMay) {
		this.maMay = maMay;
	}

	public void setMaNhom(Integer maNhom) {
		this.maNhom = maNhom;
	}

	public void setMaPhamVi(Integer maPhamVi) {
		this.maPhamVi = maPhamVi;
	}

	public void setMaPhieu(String maPhieu) {
		this.maPhieu = maPhieu;
	}

	public void setMaVatTu(String maVatTu) {
		this.maVatTu = maVatTu;
	}

	public void setMoTaKetQua(String moTaKetQua) {
		this.moTaKetQua = moTaKetQua;
	}

	public void setMucHuong(Integer mucHuong) {
		this.mucHuong = mucHuong;
	}

	public void setNgayCatChi(String ngayCatChi) {
		this.ngayCatChi = ngayCatChi;
	}

	public void setNgayRutChi(String ngayRutChi) {
		this.ngayRutChi = ngayRutChi;
	}

	public void setPhamVi(String phamVi) {
		this.phamVi = phamVi;
	}

	public void setPhuongphapPttt(String phuongphapPttt) {
		this.phuongphapPttt = phuongphapPttt;
	}

	public void setPhuongphapVocam(Integer phuongphapVocam) {
		this.phuongphapVocam = phuongphapVocam;
	}

	public void setSoLuong(Integer soLuong) {
		this.soLuong = soLuong;
	}

	public void setStt(Integer stt) {
		this.stt = stt;
	}

	public void setTenBacsyChiDinh(String tenBacsyChiDinh) {
		this.tenBacsyChiDinh = tenBacsyChiDinh;
	}

	public void setTenBacsyTh(String tenBacsyTh) {
		this.tenBacsyTh = tenBacsyTh;
	}

	public void setTenDichVu(String tenDichVu) {
		this.tenDichVu = tenDichVu;
	}

	public void setTenIcd9cm(String tenIcd9cm) {
		this.tenIcd9cm = tenIcd9cm;
	}

	public void setTenKhoaTh(String tenKhoaTh) {
		this.tenKhoaTh = tenKhoaTh;
	}

	public void setTenLoaiPttt(String tenLoaiPttt) {
		this.tenLoaiPttt = tenLoaiPttt;
	}

	public void setTenNhom(String tenNhom) {
		this.tenNhom = tenNhom;
	}

	public void setTenVatTu(String tenVatTu) {
		this.tenVatTu = tenVatTu;
	}

	public void setThanhTienBh(Integer thanhTienBh) {
		this.thanhTienBh = thanhTienBh;
	}

	public void setThanhTienBv(Integer thanhTienBv) {
		this.thanhTienBv = thanhTienBv;
	}

	public void setThoiGianLayMau(String thoiGianLayMau) {
		this.thoiGianLayMau = thoiGianLayMau;
	}

	public void setThoiGianThucHien(String thoiGianThucHien) {
		this.thoiGianThucHien = thoiGianThucHien;
	}

	public void setThongtinPtttKhac(String thongtinPtttKhac) {
		this.thongtinPtttKhac = thongtinPtttKhac;
	}

	public void setTinhTrangMau(String tinhTrangMau) {
		this.tinhTrangMau = tinhTrangMau;
	}

	public void setTrinhtuPttt(String trinhtuPttt) {
		this.trinhtuPttt = trinhtuPttt;
	}

	public void setTtThau(String ttThau) {
		this.ttThau = ttThau;
	}

	public void setTyleTtBh(Integer tyleTtBh) {
		this.tyleTtBh = tyleTtBh;
	}

	public void setTyleTtDv(Integer tyleTtDv) {
		this.tyleTtDv = tyleTtDv;
	}

	/**
	 * Named settBhtt to pair with gettBhtt, so introspection sees a single read-write property
	 * tBhtt. Renaming only one of the pair would split it into separate read-only and write-only
	 * properties.
	 */
	public void settBhtt(Integer tBhtt) {
		this.tBhtt = tBhtt;
	}

	public void settBncct(Integer tBncct) {
		this.tBncct = tBncct;
	}

	public void settBntt(Integer tBntt) {
		this.tBntt = tBntt;
	}

	public void settNgoaids(Integer tNgoaids) {
		this.tNgoaids = tNgoaids;
	}

	public void settNguonkhac(Integer tNguonkhac) {
		this.tNguonkhac = tNguonkhac;
	}

	public void settTrantt(Integer tTrantt) {
		this.tTrantt = tTrantt;
	}
}
