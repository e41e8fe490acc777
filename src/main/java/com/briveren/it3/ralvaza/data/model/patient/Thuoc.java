/*
 * Holds one record of flat, nullable values as a JavaBean: fields are filled through setters and
 * read back through getters, with no logic linking any two of them. Every field carries an
 * @ElementAlias whose string is the snake_case form of its own name. The class is Serializable, so
 * instances can be written out and restored whole.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * None of the fields is initialised, so a new instance has every value null until its setter is
 * called. There is no constructor other than the implicit no-argument one.
 */
public class Thuoc implements Serializable {

    /**
     * Fixing this value keeps the serialized form readable after edits to the class; changing it
     * makes previously written instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7263651671245551695L;

    /**
     * Each alias is the field name in snake_case, so bietDuoc maps to biet_duoc. A new field
     * should follow the same pattern to stay consistent with the others.
     */
    @ElementAlias("biet_duoc")
    private String bietDuoc;

    @ElementAlias("cach_dung")
    private String cachDung;

    /**
     * Numeric fields use boxed Integer rather than int, so null can mean "not set", distinct from
     * 0.
     */
    @ElementAlias("don_gia_bh")
    private Integer donGiaBh;

    @ElementAlias("don_gia_bv")
    private Integer donGiaBv;

    @ElementAlias("don_vi_lieu_luong")
    private String donViLieuLuong;

    @ElementAlias("don_vi_nong_do")
    private String donViNongDo;

    @ElementAlias("don_vi_tinh")
    private String donViTinh;

    @ElementAlias("duong_dung")
    private String duongDung;

    @ElementAlias("ghi_chu")
    private String ghiChu;

    @ElementAlias("ham_luong")
    private String hamLuong;

    @ElementAlias("hoat_chat")
    private String hoatChat;

    @ElementAlias("lieu_dung")
    private String lieuDung;

    @ElementAlias("lieu_luong")
    private String lieuLuong;

    @ElementAlias("ma_bacsi_chi_dinh")
    private String maBacsiChiDinh;

    @ElementAlias("ma_dich_vu")
    private String maDichVu;

    @ElementAlias("ma_duong_dung")
    private String maDuongDung;

    @ElementAlias("ma_hoat_chat")
    private String maHoatChat;

    @ElementAlias("ma_khoa")
    private String maKhoa;

    /**
     * maNhom and maPhamVi are Integer, while most other ma-prefixed fields are String, so their
     * values are compared numerically and not as text.
     */
    @ElementAlias("ma_nhom")
    private Integer maNhom;

    @ElementAlias("ma_pham_vi")
    private Integer maPhamVi;

    @ElementAlias("ma_thuoc")
    private String maThuoc;

    @ElementAlias("muc_huong")
    private Integer mucHuong;

    @ElementAlias("ngay_su_dung")
    private String ngaySuDung;

    @ElementAlias("nguon_arv")
    private Integer nguonArv;

    @ElementAlias("pham_vi")
    private String phamVi;

    @ElementAlias("so_dang_ky")
    private String soDangKy;

    /**
     * soLuong is the only Float field, so it can carry fractions such as 1.5 that the Integer
     * fields cannot, with float rounding.
     */
    @ElementAlias("so_luong")
    private Float soLuong;

    @ElementAlias("stt")
    private Integer stt;

    /**
     * The t-prefixed fields have a single lowercase letter before an uppercase one, which shapes
     * how their accessors are named further down.
     */
    @ElementAlias("t_bhtt")
    private Integer tBhtt;

    @ElementAlias("t_bncct")
    private Integer tBncct;

    @ElementAlias("t_bntt")
    private Integer tBntt;

    @ElementAlias("t_ngoaids")
    private Integer tNgoaids;

    @ElementAlias("t_nguon_khac")
    private Integer tNguonKhac;

    @ElementAlias("ten_bacsi_chi_dinh")
    private String tenBacsiChiDinh;

    @ElementAlias("ten_thuoc")
    private String tenThuoc;

    @ElementAlias("thanh_tien_bh")
    private Integer thanhTienBh;

    @ElementAlias("thanh_tien_bv")
    private Integer thanhTienBv;

    @ElementAlias("thoi_gian_chi_dinh")
    private String thoiGianChiDinh;

    @ElementAlias("tt_thau")
    private String ttThau;

    @ElementAlias("tyle_tt_bh")
    private Integer tyleTtBh;

    /**
     * A boxed Boolean gives three states: true, false and null for unset.
     */
    @ElementAlias("vet_thuong_tp")
    private Boolean vetThuongTp;

    /**
     * Getters hand back the field reference as is; String values are immutable, so callers cannot
     * change this object through them.
     */
    public String getBietDuoc() {
        return bietDuoc;
    }

    public String getCachDung() {
        return cachDung;
    }

    /**
     * Unboxing any Integer getter result, as in getDonGiaBh() + 1, throws NullPointerException
     * while the field is still unset.
     */
    public Integer getDonGiaBh() {
        return donGiaBh;
    }

    public Integer getDonGiaBv() {
        return donGiaBv;
    }

    public String getDonViLieuLuong() {
        return donViLieuLuong;
    }

    public String getDonViNongDo() {
        return donViNongDo;
    }

    public String getDonViTinh() {
        return donViTinh;
    }

    public String getDuongDung() {
        return duongDung;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    public String getHamLuong() {
        return hamLuong;
    }

    public String getHoatChat() {
        return hoatChat;
    }

    public String getLieuDung() {
        return lieuDung;
    }

    public String getLieuLuong() {
        return lieuLuong;
    }

    public String getMaBacsiChiDinh() {
        return maBacsiChiDinh;
    }

    public String getMaDichVu() {
        return maDichVu;
    }

    public String getMaDuongDung() {
        return maDuongDung;
    }

    public String getMaHoatChat() {
        return maHoatChat;
    }

    public String getMaKhoa() {
        return maKhoa;
    }

    public Integer getMaNhom() {
        return maNhom;
    }

    public Integer getMaPhamVi() {
        return maPhamVi;
    }

    public String getMaThuoc() {
        return maThuoc;
    }

    public Integer getMucHuong() {
        return mucHuong;
    }

    public String getNgaySuDung() {
        return ngaySuDung;
    }

    public Integer getNguonArv() {
        return nguonArv;
    }

    public String getPhamVi() {
        return phamVi;
    }

    public String getSoDangKy() {
        return soDangKy;
    }

    /**
     * Returns the Float as stored, possibly null; unboxing to float needs a null check first.
     */
    public Float getSoLuong() {
        return soLuong;
    }

    public Integer getStt() {
        return stt;
    }

    public String getTenBacsiChiDinh() {
        return tenBacsiChiDinh;
    }

    public String getTenThuoc() {
        return tenThuoc;
    }

    public Integer getThanhTienBh() {
        return thanhTienBh;
    }

    public Integer getThanhTienBv() {
        return thanhTienBv;
    }

    public String getThoiGianChiDinh() {
        return thoiGianChiDinh;
    }

    public String getTtThau() {
        return ttThau;
    }

    public Integer getTyleTtBh() {
        return tyleTtBh;
    }

    /**
     * Named get rather than is because the field is a boxed Boolean; java.beans.Introspector
     * accepts is-prefixed getters only for primitive boolean.
     */
    public Boolean getVetThuongTp() {
        return vetThuongTp;
    }

    /**
     * With the name gettBhtt, Introspector strips get and keeps "tBhtt", matching the field;
     * getTBhtt would yield the property "TBhtt" instead.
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

    public Integer gettNguonKhac() {
        return tNguonKhac;
    }

    /**
     * Setters store the argument as given, with no validation, trimming or null check, so any
     * value including null is accepted.
     */
    public void setBietDuoc(String bietDuoc) {
        this.bietDuoc = bietDuoc;
    }

    public void setCachDung(String cachDung) {
        this.cachDung = cachDung;
    }

    /**
     * Passing null clears the price-like field back to unset; there is no range check, so negative
     * numbers are kept too.
     */
    public void setDonGiaBh(Integer donGiaBh) {
        this.donGiaBh = donGiaBh;
    }

    public void setDonGiaBv(Integer donGiaBv) {
        this.donGiaBv = donGiaBv;
    }

    public void setDonViLieuLuong(String donViLieuLuong) {
        this.donViLieuLuong = donViLieuLuong;
    }

    public void setDonViNongDo(String donViNongDo) {
        this.donViNongDo = donViNongDo;
    }

    public void setDonViTinh(String donViTinh) {
        this.donViTinh = donViTinh;
    }

    public void setDuongDung(String duongDung) {
        this.duongDung = duongDung;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setHamLuong(String hamLuong) {
        this.hamLuong = hamLuong;
    }

    public void setHoatChat(String hoatChat) {
        this.hoatChat = hoatChat;
    }

    public void setLieuDung(String lieuDung) {
        this.lieuDung = lieuDung;
    }

    public void setLieuLuong(String lieuLuong) {
        this.lieuLuong = lieuLuong;
    }

    public void setMaBacsiChiDinh(String maBacsiChiDinh) {
        this.maBacsiChiDinh = maBacsiChiDinh;
    }

    public void setMaDichVu(String maDichVu) {
        this.maDichVu = maDichVu;
    }

    public void setMaDuongDung(String maDuongDung) {
        this.maDuongDung = maDuongDung;
    }

    public void setMaHoatChat(String maHoatChat) {
        this.maHoatChat = maHoatChat;
    }

    public void setMaKhoa(String maKhoa) {
        this.maKhoa = maKhoa;
    }

    public void setMaNhom(Integer maNhom) {
        this.maNhom = maNhom;
    }

    public void setMaPhamVi(Integer maPhamVi) {
        this.maPhamVi = maPhamVi;
    }

    public void setMaThuoc(String maThuoc) {
        this.maThuoc = maThuoc;
    }

    public void setMucHuong(Integer mucHuong) {
        this.mucHuong = mucHuong;
    }

    public void setNgaySuDung(String ngaySuDung) {
        this.ngaySuDung = ngaySuDung;
    }

    public void setNguonArv(Integer nguonArv) {
        this.nguonArv = nguonArv;
    }

    public void setPhamVi(String phamVi) {
        this.phamVi = phamVi;
    }

    public void setSoDangKy(String soDangKy) {
        this.soDangKy = soDangKy;
    }

    /**
     * No rounding is applied; the float is stored exactly as passed in.
     */
    public void setSoLuong(Float soLuong) {
        this.soLuong = soLuong;
    }

    public void setStt(Integer stt) {
        this.stt = stt;
    }

    public void setTenBacsiChiDinh(String tenBacsiChiDinh) {
        this.tenBacsiChiDinh = tenBacsiChiDinh;
    }

    public void setTenThuoc(String tenThuoc) {
        this.tenThuoc = tenThuoc;
    }

    public void setThanhTienBh(Integer thanhTienBh) {
        this.thanhTienBh = thanhTienBh;
    }

    public void setThanhTienBv(Integer thanhTienBv) {
        this.thanhTienBv = thanhTienBv;
    }

    public void setThoiGianChiDinh(String thoiGianChiDinh) {
        this.thoiGianChiDinh = thoiGianChiDinh;
    }

    public void setTtThau(String ttThau) {
        this.ttThau = ttThau;
    }

    public void setTyleTtBh(Integer tyleTtBh) {
        this.tyleTtBh = tyleTtBh;
    }

    public void setVetThuongTp(Boolean vetThuongTp) {
        this.vetThuongTp = vetThuongTp;
    }

    /**
     * Paired with gettBhtt, this lowercase-t name lets bean tools treat tBhtt as one read-write
     * property.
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

    public void settNguonKhac(Integer tNguonKhac) {
        this.tNguonKhac = tNguonKhac;
    }
}
