/*
 * Holds one record as a flat bean of Strings, one boxed Integer, single nested objects and lists
 * of nested objects, each field tagged with @ElementAlias whose value is the snake_case spelling
 * of the field name. The alias value is separate from the Java name, so renaming a field does not
 * change its alias. No member computes or checks anything: the public no-arg constructor leaves
 * every field null, each setter stores the reference it is given, and each getter hands that same
 * reference back, so caller and bean share lists and nested objects.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;

/**
 * Implementing Serializable means writing an instance with Java serialization succeeds only if
 * every non-null object reachable from its fields, including each list and its elements, is
 * serializable too; otherwise NotSerializableException is thrown at write time.
 */
public class ChiTietLichSuKCB implements Serializable {

    @ElementAlias("bac_sy_dtri")
    private String bacSyDtri;
    @ElementAlias("chan_doan_icd_ra_vien")
    private List<ChanDoanIcdRaVien> chanDoanIcdRaVien = null;
    @ElementAlias("chan_doan_phan_biet")
    private List<ChanDoan> chanDoanPhanBiet = null;
    @ElementAlias("chan_doan_tnm")
    private List<ChanDoanTnm> chanDoanTnm = null;
    @ElementAlias("chan_doan_tu_vong_chinh")
    private List<ChanDoanTuVongChinh> chanDoanTuVongChinh = null;
    @ElementAlias("chan_doan_tu_vong_kem_theo")
    private List<ChanDoanTuVongKemTheo> chanDoanTuVongKemTheo = null;
    @ElementAlias("chan_doan_ung_thu")
    private List<ChanDoan> chanDoanUngThu = null;
    @ElementAlias("chan_doan_vao_vien")
    private List<ChanDoanChiTiet> chanDoanVaoVien = null;
    @ElementAlias("chan_doan_yhct")
    private List<ChanDoan> chanDoanYhct = null;
    @ElementAlias("chan_doan_yhct_ra_vien")
    private List<ChanDoanYhctRaVien> chanDoanYhctRaVien = null;
    @ElementAlias("danh_gia_chuc_nang_co_quan")
    private List<DanhGiaChucNangCoQuan> danhGiaChucNangCoQuan = null;
    @ElementAlias("danh_sach_cls")
    private List<DanhSachCls> danhSachCls = null;
    @ElementAlias("dau_hieu_sinh_ton")
    private List<DauHieuSinhTon> dauHieuSinhTon = null;
    @ElementAlias("dia_chi_hien_tai")
    private String diaChiHienTai;
    @ElementAlias("dia_chi_thuong_tru")
    private String diaChiThuongTru;
    @ElementAlias("dich_vu_ky_thuat")
    private List<DichVuKyThuat> dichVuKyThuat = null;
    @ElementAlias("dien_bien_ls")
    private List<DienBienLS> dienBienLs = null;
    @ElementAlias("dien_thoai_dd")
    private String dienThoaiDd;
    @ElementAlias("dieu_tri_hiv_aids_lao")
    private DieuTriHivAidsLao dieuTriHivAidsLao;
    @ElementAlias("email")
    private String email;
    @ElementAlias("ghi_chu")
    private String ghiChu;
    @ElementAlias("gioi_tinh")
    private Integer gioiTinh;
    @ElementAlias("ho_ten")
    private String hoTen;
    @ElementAlias("ket_qua_dieu_tri")
    private List<KetQuaDieuTrus> ketQuaDieuTri = null;
    @ElementAlias("ly_do_vao_vien")
    private List<LyDoVaoVien> lyDoVaoVien = null;
    @ElementAlias("ma_bn")
    private String maBn;
    @ElementAlias("ma_cskcb")
    private String maCskcb;
    @ElementAlias("ma_dinh_danh")
    private String maDinhDanh;
    @ElementAlias("ma_hsba")
    private String maHsba;
    @ElementAlias("ma_the")
    private String maThe;
    @ElementAlias("ngay_cap")
    private String ngayCap;
    @ElementAlias("ngay_ra_vien")
    private String ngayRaVien;
    @ElementAlias("ngay_sinh")
    private String ngaySinh;
    @ElementAlias("ngay_vao_vien")
    private String ngayVaoVien;
    @ElementAlias("noi_cap")
    private String noiCap;
    @ElementAlias("noi_chuyen_benh_nhan_den")
    private NoiChuyenBenhNhanDen noiChuyenBenhNhanDen;
    @ElementAlias("noi_chuyen_benh_nhan_di")
    private NoiChuyenBenhNhanDi noiChuyenBenhNhanDi;
    @ElementAlias("phieu_danh_gia_chuyen_khoa")
    private List<PhieuDanhGiaChuyenKhoa> phieuDanhGiaChuyenKhoa = null;
    @ElementAlias("phieu_theo_doi")
    private List<PhieuTheoDoi> phieuTheoDoi = null;
    @ElementAlias("so_cmnd")
    private String soCmnd;
    @ElementAlias("tai_nan_thuong_tich")
    private TaiNanThuongTich taiNanThuongTich;
    @ElementAlias("ten_cskcb")
    private String tenCskcb;
    @ElementAlias("tham_kham_co_quan")
    private List<ThamKhamCoQuan> thamKhamCoQuan = null;
    @ElementAlias("thuoc")
    private List<Thuoc> thuoc = null;
    @ElementAlias("tien_su_lien_quan")
    private List<TienSuLienQuan> tienSuLienQuan = null;
    @ElementAlias("tinh_trang_ra_vien")
    private List<TinhTrangRaVien> tinhTrangRaVien = null;
    @ElementAlias("tinh_trang_vao_vien")
    private List<TinhTrangVaoVien> tinhTrangVaoVien = null;
    @ElementAlias("tom_tat_hsba")
    private TomTatHsba tomTatHsba;

    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException, while adding fields under the same
     * value keeps old streams readable with the new fields left at their defaults.
     */
    private final static long serialVersionUID = -5560893943209537566L;

    /**
     * The only constructor, so every instance starts with all fields null, including gioiTinh, and
     * is filled solely through the setters.
     */
    public ChiTietLichSuKCB() {
    }

    public String getBacSyDtri() {
        return bacSyDtri;
    }

    /**
     * Like every list getter here, returns the stored list itself, not a copy, and null if never
     * set; adding to or clearing the result changes this bean directly.
     */
    public List<ChanDoanIcdRaVien> getChanDoanIcdRaVien() {
        return chanDoanIcdRaVien;
    }

    public List<ChanDoan> getChanDoanPhanBiet() {
        return chanDoanPhanBiet;
    }

    public List<ChanDoanTnm> getChanDoanTnm() {
        return chanDoanTnm;
    }

    public List<ChanDoanTuVongChinh> getChanDoanTuVongChinh() {
        return chanDoanTuVongChinh;
    }

    public List<ChanDoanTuVongKemTheo> getChanDoanTuVongKemTheo() {
        return chanDoanTuVongKemTheo;
    }

    public List<ChanDoan> getChanDoanUngThu() {
        return chanDoanUngThu;
    }

    public List<ChanDoanChiTiet> getChanDoanVaoVien() {
        return chanDoanVaoVien;
    }

    public List<ChanDoan> getChanDoanYhct() {
        return chanDoanYhct;
    }

    public List<ChanDoanYhctRaVien> getChanDoanYhctRaVien() {
        return chanDoanYhctRaVien;
    }

    public List<DanhGiaChucNangCoQuan> getDanhGiaChucNangCoQuan() {
        return danhGiaChucNangCoQuan;
    }

    public List<DanhSachCls> getDanhSachCls() {
        return danhSachCls;
    }

    public List<DauHieuSinhTon> getDauHieuSinhTon() {
        return dauHieuSinhTon;
    }

    public String getDiaChiHienTai() {
        return diaChiHienTai;
    }

    public String getDiaChiThuongTru() {
        return diaChiThuongTru;
    }

    public List<DichVuKyThuat> getDichVuKyThuat() {
        return dichVuKyThuat;
    }

    /**
     * Returns the list declared as dienBienLs; the element type is spelled DienBienLS, so search
     * for both spellings when tracing its use.
     */
    public List<DienBienLS> getDienBienLs() {
        return dienBienLs;
    }

    public String getDienThoaiDd() {
        return dienThoaiDd;
    }

    /**
     * Single nested objects such as this one are returned by reference as well, so changes made to
     * the returned object are visible through this bean.
     */
    public DieuTriHivAidsLao getDieuTriHivAidsLao() {
        return dieuTriHivAidsLao;
    }

    public String getEmail() {
        return email;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    /**
     * Returns null when never set; compare with equals rather than ==, since two Integer objects
     * holding the same number outside the cached range of -128 to 127 can be different references.
     */
    public Integer getGioiTinh() {
        return gioiTinh;
    }

    public String getHoTen() {
        return hoTen;
    }

    public List<KetQuaDieuTrus> getKetQuaDieuTri() {
        return ketQuaDieuTri;
    }

    public List<LyDoVaoVien> getLyDoVaoVien() {
        return lyDoVaoVien;
    }

    public String getMaBn() {
        return maBn;
    }

    public String getMaCskcb() {
        return maCskcb;
    }

    public String getMaDinhDanh() {
        return maDinhDanh;
    }

    public String getMaHsba() {
        return maHsba;
    }

    public String getMaThe() {
        return maThe;
    }

    public String getNgayCap() {
        return ngayCap;
    }

    /**
     * Returns the raw string as stored; any comparison with getNgayVaoVien must parse both first,
     * since string order matches date order only if both share a fixed-width, year-first layout.
     */
    public String getNgayRaVien() {
        return ngayRaVien;
    }

    public String getNgaySinh() {
        return ngaySinh;
    }

    public String getNgayVaoVien() {
        return ngayVaoVien;
    }

    public String getNoiCap() {
        return noiCap;
    }

    public NoiChuyenBenhNhanDen getNoiChuyenBenhNhanDen() {
        return noiChuyenBenhNhanDen;
    }

    public NoiChuyenBenhNhanDi getNoiChuyenBenhNhanDi() {
        return noiChuyenBenhNhanDi;
    }

    public List<PhieuDanhGiaChuyenKhoa> getPhieuDanhGiaChuyenKhoa() {
        return phieuDanhGiaChuyenKhoa;
    }

    public List<PhieuTheoDoi> getPhieuTheoDoi() {
        return phieuTheoDoi;
    }

    public String getSoCmnd() {
        return soCmnd;
    }

    public TaiNanThuongTich getTaiNanThuongTich() {
        return taiNanThuongTich;
    }

    public String getTenCskcb() {
        return tenCskcb;
    }

    public List<ThamKhamCoQuan> getThamKhamCoQuan() {
        return thamKhamCoQuan;
    }

    public List<Thuoc> getThuoc() {
        return thuoc;
    }

    public List<TienSuLienQuan> getTienSuLienQuan() {
        return tienSuLienQuan;
    }

    public List<TinhTrangRaVien> getTinhTrangRaVien() {
        return tinhTrangRaVien;
    }

    public List<TinhTrangVaoVien> getTinhTrangVaoVien() {
        return tinhTrangVaoVien;
    }

    public TomTatHsba getTomTatHsba() {
        return tomTatHsba;
    }

    /**
     * Setters assign without validation, so null, empty or malformed values are stored as given
     * and overwrite any earlier value.
     */
    public void setBacSyDtri(String bacSyDtri) {
        this.bacSyDtri = bacSyDtri;
    }

    /**
     * Stores the caller's list reference rather than a copy; later changes the caller makes to
     * that list, or a call with null, show up through the getter.
     */
    public void setChanDoanIcdRaVien(List<ChanDoanIcdRaVien> chanDoanIcdRaVien) {
        this.chanDoanIcdRaVien = chanDoanIcdRaVien;
    }

    public void setChanDoanPhanBiet(List<ChanDoan> chanDoanPhanBiet) {
        this.chanDoanPhanBiet = chanDoanPhanBiet;
    }

    public void setChanDoanTnm(List<ChanDoanTnm> chanDoanTnm) {
        this.chanDoanTnm = chanDoanTnm;
    }

    public void setChanDoanTuVongChinh(List<ChanDoanTuVongChinh> chanDoanTuVongChinh) {
        this.chanDoanTuVongChinh = chanDoanTuVongChinh;
    }

    public void setChanDoanTuVongKemTheo(List<ChanDoanTuVongKemTheo> chanDoanTuVongKemTheo) {
        this.chanDoanTuVongKemTheo = chanDoanTuVongKemTheo;
    }

    /**
     * Accepts any List<ChanDoan>, the same type setChanDoanPhanBiet and setChanDoanYhct take, so
     * swapping these calls compiles without error.
     */
    public void setChanDoanUngThu(List<ChanDoan> chanDoanUngThu) {
        this.chanDoanUngThu = chanDoanUngThu;
    }

    public void setChanDoanVaoVien(List<ChanDoanChiTiet> chanDoanVaoVien) {
        this.chanDoanVaoVien = chanDoanVaoVien;
    }

    public void setChanDoanYhct(List<ChanDoan> chanDoanYhct) {
        this.chanDoanYhct = chanDoanYhct;
    }

    public void setChanDoanYhctRaVien(List<ChanDoanYhctRaVien> chanDoanYhctRaVien) {
        this.chanDoanYhctRaVien = chanDoanYhctRaVien;
    }

    public void setDanhGiaChucNangCoQuan(List<DanhGiaChucNangCoQuan> danhGiaChucNangCoQuan) {
        this.danhGiaChucNangCoQuan = danhGiaChucNangCoQuan;
    }

    public void setDanhSachCls(List<DanhSachCls> danhSachCls) {
        this.danhSachCls = danhSachCls;
    }

    public void setDauHieuSinhTon(List<DauHieuSinhTon> dauHieuSinhTon) {
        this.dauHieuSinhTon = dauHieuSinhTon;
    }

    public void setDiaChiHienTai(String diaChiHienTai) {
        this.diaChiHienTai = diaChiHienTai;
    }

    public void setDiaChiThuongTru(String diaChiThuongTru) {
        this.diaChiThuongTru = diaChiThuongTru;
    }

    public void setDichVuKyThuat(List<DichVuKyThuat> dichVuKyThuat) {
        this.dichVuKyThuat = dichVuKyThuat;
    }

    public void setDienBienLs(List<DienBienLS> dienBienLs) {
        this.dienBienLs = dienBienLs;
    }

    public void setDienThoaiDd(String dienThoaiDd) {
        this.dienThoaiDd = dienThoaiDd;
    }

    public void setDieuTriHivAidsLao(DieuTriHivAidsLao dieuTriHivAidsLao) {
        this.dieuTriHivAidsLao = dieuTriHivAidsLao;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    /**
     * No range check: any Integer, including negative numbers or null, is stored.
     */
    public void setGioiTinh(Integer gioiTinh) {
        this.gioiTinh = gioiTinh;
    }

    public void setHoTen(String hoTen) {
        this.hoTen = hoTen;
    }

    public void setKetQuaDieuTri(List<KetQuaDieuTrus> ketQuaDieuTri) {
        this.ketQuaDieuTri = ketQuaDieuTri;
    }

    public void setLyDoVaoVien(List<LyDoVaoVien> lyDoVaoVien) {
        this.lyDoVaoVien = lyDoVaoVien;
    }

    public void setMaBn(String maBn) {
        this.maBn = maBn;
    }

    public void setMaCskcb(String maCskcb) {
        this.maCskcb = maCskcb;
    }

    public void setMaDinhDanh(String maDinhDanh) {
        this.maDinhDanh = maDinhDanh;
    }

    public void setMaHsba(String maHsba) {
        this.maHsba = maHsba;
    }

    public void setMaThe(String maThe) {
        this.maThe = maThe;
    }

    public void setNgayCap(String ngayCap) {
        this.ngayCap = ngayCap;
    }

    /**
     * No check against ngayVaoVien is made, so the bean can hold a ngayRaVien string that sorts
     * before it.
     */
    public void setNgayRaVien(String ngayRaVien) {
        this.ngayRaVien = ngayRaVien;
    }

    public void setNgaySinh(String ngaySinh) {
        this.ngaySinh = ngaySinh;
    }

    public void setNgayVaoVien(String ngayVaoVien) {
        this.ngayVaoVien = ngayVaoVien;
    }

    public void setNoiCap(String noiCap) {
        this.noiCap = noiCap;
    }

    public void setNoiChuyenBenhNhanDen(NoiChuyenBenhNhanDen noiChuyenBenhNhanDen) {
        this.noiChuyenBenhNhanDen = noiChuyenBenhNhanDen;
    }

    public void setNoiChuyenBenhNhanDi(NoiChuyenBenhNhanDi noiChuyenBenhNhanDi) {
        this.noiChuyenBenhNhanDi = noiChuyenBenhNhanDi;
    }

    public void setPhieuDanhGiaChuyenKhoa(List<PhieuDanhGiaChuyenKhoa> phieuDanhGiaChuyenKhoa) {
        this.phieuDanhGiaChuyenKhoa = phieuDanhGiaChuyenKhoa;
    }

    public void setPhieuTheoDoi(List<PhieuTheoDoi> phieuTheoDoi) {
        this.phieuTheoDoi = phieuTheoDoi;
    }

    public void setSoCmnd(String soCmnd) {
        this.soCmnd = soCmnd;
    }

    /**
     * Stores the given object by reference; passing null clears it.
     */
    public void setTaiNanThuongTich(TaiNanThuongTich taiNanThuongTich) {
        this.taiNanThuongTich = taiNanThuongTich;
    }

    public void setTenCskcb(String tenCskcb) {
        this.tenCskcb = tenCskcb;
    }

    public void setThamKhamCoQuan(List<ThamKhamCoQuan> thamKhamCoQuan) {
        this.thamKhamCoQuan = thamKhamCoQuan;
    }

    /**
     * Stores the list as given; the bean never creates a list itself, so a bean built only through
     * the constructor keeps thuoc null until this is called.
     */
    public void setThuoc(List<Thuoc> thuoc) {
        this.thuoc = thuoc;
    }

    public void setTienSuLienQuan(List<TienSuLienQuan> tienSuLienQuan) {
        this.tienSuLienQuan = tienSuLienQuan;
    }

    public void setTinhTrangRaVien(List<TinhTrangRaVien> tinhTrangRaVien) {
        this.tinhTrangRaVien = tinhTrangRaVien;
    }

    public void setTinhTrangVaoVien(List<TinhTrangVaoVien> tinhTrangVaoVien) {
        this.tinhTrangVaoVien = tinhTrangVaoVien;
    }

    /**
     * The last setter; like the rest it is a plain field assignment with no effect on any other
     * field.
     */
    public void setTomTatHsba(TomTatHsba tomTatHsba) {
        this.tomTatHsba = tomTatHsba;
    }
}
