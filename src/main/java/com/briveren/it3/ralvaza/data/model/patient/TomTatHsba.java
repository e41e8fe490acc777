package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;

/**
 * Summary of a medical record. The numeric fields are boxed Integer rather than int, so each stays
 * null until set and a missing value can be told apart from 0.
 */
public class TomTatHsba implements Serializable {
    /**
     * Explicit, so adding fields keeps previously serialized instances readable. Any change to
     * this number makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = -9060026451951059016L;

    // <summary>
    // / can nang
    // </summary>
    @ElementAlias("can_nang")
    private Integer canNang;

    // <summary>
    // / chan doan luc ra
    // </summary>
    @ElementAlias("chan_doan_ra")
    private String chanDoanRa;

    // <summary>
    // / chan doan luc vao
    // </summary>
    @ElementAlias("chan_doan_vao")
    private String chanDoanVao;

    // <summary>
    // / ghi chu
    // </summary>
    @ElementAlias("ghi_chu")
    private String ghiChu;

    // <summary>
    // / loi dan bac sy
    // </summary>
    @ElementAlias("loi_dan_bacsy")
    private String loiDanBacsy;

    // <summary>
    // / ma dinh danh y te thu truong
    // </summary>
    @ElementAlias("ma_dinh_danh_yte_thu_truong")
    private String maDinhDanhYteThuTruong;

    // <summary>
    // / ma loai kcb
    // </summary>
    @ElementAlias("ma_loai_kcb")
    private Integer maLoaiKcb;

    // <summary>
    // / ma pttt qt
    // </summary>
    @ElementAlias("ma_pttt_qt")
    private String maPtttQt;

    // <summary>
    // / mo ta chan doan
    // </summary>
    @ElementAlias("mo_ta_chan_doan")
    private String moTaChanDoan;

    // <summary>
    // / muc huong
    // </summary>
    @ElementAlias("muc_huong")
    private Integer mucHuong;

    // <summary>
    // / nam quyet toan bhyt
    // </summary>
    @ElementAlias("nam_qt_bhyt")
    private Integer namQtBhyt;

    // <summary>
    // / ngay chet con
    // </summary>
    @ElementAlias("ngay_chetcon")
    private String ngayChetcon;

    // <summary>
    // / ngay chung tu
    // </summary>
    @ElementAlias("ngay_chung_tu")
    private String ngayChungTu;

    // <summary>
    // / ngay sinh con
    // </summary>
    @ElementAlias("ngay_sinhcon")
    private String ngaySinhcon;

    // <summary>
    // / ngay thanh toan
    // </summary>
    @ElementAlias("ngay_ttoan")
    private String ngayTtoan;

    // <summary>
    // / phuong phap dieu tri
    // </summary>
    @ElementAlias("pp_dieutri")
    private String ppDieutri;


    // <summary>
    // / qua trinh benh ly
    // </summary>
    @ElementAlias("qt_benh_ly")
    private String qtBenhLy;

    // <summary>
    // / so con chet
    // </summary>
    @ElementAlias("so_conchet")
    private Integer soConchet;

    // <summary>
    // / ten thu truong
    // </summary>
    @ElementAlias("ten_thu_truong")
    private String tenThuTruong;

    // <summary>
    // / thang quyet toan bhyt
    // </summary>
    @ElementAlias("thang_qt_bhyt")
    private Integer thangQtBhyt;

    // <summary>
    // / thanh tien bao hiem
    // </summary>
    @ElementAlias("thanh_tien_bh")
    private Integer thanhTienBh;

    // <summary>
    // / tom tat ket qua
    // </summary>
    @ElementAlias("tomtat_kq")
    private String tomtatKq;

    // <summary>
    // / tre em khong the
    // </summary>
    @ElementAlias("tre_em_khong_the")
    private Integer treEmKhongThe;

    // <summary>
    // / tong chi bao hiem thanh toan
    // </summary>
    @ElementAlias("t_bhtt")
    private Integer tBhtt;

    // <summary>
    // / tong chi benh nhan cung chi tra
    // </summary>
    @ElementAlias("t_bncct")
    private Integer tBncct;

    // <summary>
    // / tong chi benh nhan tu tra
    // </summary>
    @ElementAlias("t_bntt")
    private Integer tBntt;

    // <summary>
    // / tong chi ngoai drg
    // </summary>
    @ElementAlias("t_ngoaidrg")
    private Integer tNgoaidrg;

    // <summary>
    // / tong chi ngoai dinh suat
    // </summary>
    @ElementAlias("t_ngoaids")
    private Integer tNgoaids;

    // <summary>
    // / tong chi tu nguon khac
    // </summary>
    @ElementAlias("t_nguonkhac")
    private Integer tNguonkhac;

    // <summary>
    // / tong chi thuoc
    // </summary>
    @ElementAlias("t_thuoc")
    private Integer tThuoc;

    // <summary>
    // / tong chi benh vien
    // </summary>
    @ElementAlias("t_tongchi_bv")
    private Integer tTongchiBv;

    // <summary>
    // / tong chi vat tu y te
    // </summary>
    @ElementAlias("t_vtyt")
    private Integer tVtyt;

    /**
     * Returns null when unset. Assigning the result to an int unboxes it and throws
     * NullPointerException. The same holds for every Integer getter in this class.
     */
    public Integer getCanNang() {
        return canNang;
    }

    public String getChanDoanRa() {
        return chanDoanRa;
    }

    public String getChanDoanVao() {
        return chanDoanVao;
    }

    public String getGhiChu() {
        return ghiChu;
    }

    public String getLoiDanBacsy() {
        return loiDanBacsy;
    }

    public String getMaDinhDanhYteThuTruong() {
        return maDinhDanhYteThuTruong;
    }

    public Integer getMaLoaiKcb() {
        return maLoaiKcb;
    }

    public String getMaPtttQt() {
        return maPtttQt;
    }

    public String getMoTaChanDoan() {
        return moTaChanDoan;
    }

    public Integer getMucHuong() {
        return mucHuong;
    }

    public Integer getNamQtBhyt() {
        return namQtBhyt;
    }

    /**
     * Dates are held as Strings exactly as set. No format is parsed or validated here, so ordering
     * them compares text, not dates.
     */
    public String getNgayChetcon() {
        return ngayChetcon;
    }

    public String getNgayChungTu() {
        return ngayChungTu;
    }

    public String getNgaySinhcon() {
        return ngaySinhcon;
    }

    public String getNgayTtoan() {
        return ngayTtoan;
    }

    public String getPpDieutri() {
        return ppDieutri;
    }

    public String getQtBenhLy() {
        return qtBenhLy;
    }

    public Integer getSoConchet() {
        return soConchet;
    }

    public String getTenThuTruong() {
        return tenThuTruong;
    }

    public Integer getThangQtBhyt() {
        return thangQtBhyt;
    }

    /**
     * The money amounts are Integer, so none can exceed 2,147,483,647. The totals are not
     * cross-checked against each other in this class.
     */
    public Integer getThanhTienBh() {
        return thanhTienBh;
    }

    public String getTomtatKq() {
        return tomtatKq;
    }

    public Integer getTreEmKhongThe() {
        return treEmKhongThe;
    }

    /**
     * The lowercase t after get matters for JavaBeans naming. Introspector maps gettBhtt to the
     * property "tBhtt", which matches the field. A getTBhtt would map to "TBhtt", because its
     * first two letters are uppercase and are left as they are. The same applies to every gett and
     * sett accessor in this class.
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

    public Integer gettNgoaidrg() {
        return tNgoaidrg;
    }

    public Integer gettNgoaids() {
        return tNgoaids;
    }

    public Integer gettNguonkhac() {
        return tNguonkhac;
    }

    public Integer gettThuoc() {
        return tThuoc;
    }

    public Integer gettTongchiBv() {
        return tTongchiBv;
    }

    public Integer gettVtyt() {
        return tVtyt;
    }

    /**
     * Setters store the argument as given, null included. Nothing is validated, range-checked or
     * copied.
     */
    public void setCanNang(Integer canNang) {
        this.canNang = canNang;
    }

    public void setChanDoanRa(String chanDoanRa) {
        this.chanDoanRa = chanDoanRa;
    }

    public void setChanDoanVao(String chanDoanVao) {
        this.chanDoanVao = chanDoanVao;
    }

    public void setGhiChu(String ghiChu) {
        this.ghiChu = ghiChu;
    }

    public void setLoiDanBacsy(String loiDanBacsy) {
        this.loiDanBacsy = loiDanBacsy;
    }

    public void setMaDinhDanhYteThuTruong(String maDinhDanhYteThuTruong) {
        this.maDinhDanhYteThuTruong = maDinhDanhYteThuTruong;
    }

    public void setMaLoaiKcb(Integer maLoaiKcb) {
        this.maLoaiKcb = maLoaiKcb;
    }

    public void setMaPtttQt(String maPtttQt) {
        this.maPtttQt = maPtttQt;
    }

    public void setMoTaChanDoan(String moTaChanDoan) {
        this.moTaChanDoan = moTaChanDoan;
    }

    public void setMucHuong(Integer mucHuong) {
        this.mucHuong = mucHuong;
    }

    public void setNamQtBhyt(Integer namQtBhyt) {
        this.namQtBhyt = namQtBhyt;
    }

    public void setNgayChetcon(String ngayChetcon) {
        this.ngayChetcon = ngayChetcon;
    }

    public void setNgayChungTu(String ngayChungTu) {
        this.ngayChungTu = ngayChungTu;
    }

    public void setNgaySinhcon(String ngaySinhcon) {
        this.ngaySinhcon = ngaySinhcon;
    }

    public void setNgayTtoan(String ngayTtoan) {
        this.ngayTtoan = ngayTtoan;
    }

    public void setPpDieutri(String ppDieutri) {
        this.ppDieutri = ppDieutri;
    }

    public void setQtBenhLy(String qtBenhLy) {
        this.qtBenhLy = qtBenhLy;
    }

    public void setSoConchet(Integer soConchet) {
        this.soConchet = soConchet;
    }

    public void setTenThuTruong(String tenThuTruong) {
        this.tenThuTruong = tenThuTruong;
    }

    public void setThangQtBhyt(Integer thangQtBhyt) {
        this.thangQtBhyt = thangQtBhyt;
    }

    public void setThanhTienBh(Integer thanhTienBh) {
        this.thanhTienBh = thanhTienBh;
    }

    public void setTomtatKq(String tomtatKq) {
        this.tomtatKq = tomtatKq;
    }

    public void setTreEmKhongThe(Integer treEmKhongThe) {
        this.treEmKhongThe = treEmKhongThe;
    }

    public void settBhtt(Integer tBhtt) {
        this.tBhtt = tBhtt;
    }

    public void settBncct(Integer tBncct) {
        this.tBncct = tBncct;
    }

    public void settBntt(Integer tBntt) {
        this.tBntt = tBntt;
    }

    public void settNgoaidrg(Integer tNgoaidrg) {
        this.tNgoaidrg = tNgoaidrg;
    }

    public void settNgoaids(Integer tNgoaids) {
        this.tNgoaids = tNgoaids;
    }

    public void settNguonkhac(Integer tNguonkhac) {
        this.tNguonkhac = tNguonkhac;
    }

    public void settThuoc(Integer tThuoc) {
        this.tThuoc = tThuoc;
    }

    public void settTongchiBv(Integer tTongchiBv) {
        this.tTongchiBv = tTongchiBv;
    }

    public void settVtyt(Integer tVtyt) {
        this.tVtyt = tVtyt;
    }
}
