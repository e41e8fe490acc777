/*
 * Holds one examination booking request: place, hospital, department, room, doctor, patient,
 * requested time, image fields, underlying conditions, fees, promotion and payment totals. Most
 * fields carry an ElementAlias with the same text as the field name. Lombok's @Data generates the
 * accessors. Each constructor fills a different subset of fields, and every field it skips keeps
 * its default: an empty string, an empty list, zero, false, or null for khuyenMai. getThuOfWeek
 * reads ngayDangKy as dd/MM/yyyy and turns it into a Vietnamese weekday label.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import lombok.Data;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import annotations.ElementAlias;

@Data
public class DangKyKhamBenhParam implements Serializable {
    /**
     * String fields start as "" rather than null, so they read as empty until set. A constructor
     * argument of null replaces that default with null.
     */
    @ElementAlias("idTinhThanh")
    private String idTinhThanh = "";
    @ElementAlias("tenTinhThanh")
    private String tenTinhThanh = "";
    @ElementAlias("idQuanHuyen")
    private String idQuanHuyen = "";
    @ElementAlias("tenQuanHuyen")
    private String tenQuanHuyen = "";
    @ElementAlias("idBenhVien")
    private String idBenhVien = "";
    @ElementAlias("tenBenhVien")
    private String tenBenhVien = "";
    @ElementAlias("idCoSoKham")
    private String idCoSoKham = "";
    @ElementAlias("khoa")
    private String khoa = "";
    @ElementAlias("idPhong")
    private String idPhong = "";
    @ElementAlias("tenPhong")
    private String tenPhong = "";
    @ElementAlias("bacSy")
    private String bacSy = "";
    @ElementAlias("idBacSy")
    private String idBacSy = "";
    @ElementAlias("tenBacSy")
    private String tenBacSy = "";
    @ElementAlias("benhNen")
    private ArrayList<Integer> benhNen = new ArrayList<>();
    @ElementAlias("idLoaiKhamBenh")
    private String idLoaiKhamBenh = "";
    @ElementAlias("yeuCauKham")
    private String yeuCauKham = "";
    @ElementAlias("maYeuCauKham")
    private String maYeuCauKham = "";
    @ElementAlias("ngayDangKy")
    private String ngayDangKy = "";
    @ElementAlias("noiDungKham")
    private String noiDungKham = "";
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";
    /**
     * Unlike most neighbouring fields, tenBenhNhan has no ElementAlias. Only the two-, four- and
     * seven-argument constructors set it.
     */
    private String tenBenhNhan = "";
    @ElementAlias("thoiGianDeNghi")
    private String thoiGianDeNghi = "";
    @ElementAlias("anhMatSau")
    private String anhMatSau = "";
    @ElementAlias("anhMatTruoc")
    private String anhMatTruoc = "";
    @ElementAlias("anhChanDung")
    private String anhChanDung = "";
    @ElementAlias("anhBHYT")
    private String anhBHYT = "";

    /**
     * tenLoaiKhamBenh, listTrieuChung and listBenhNen have no ElementAlias and no constructor sets
     * them. They change only through the generated setters.
     */
    private String tenLoaiKhamBenh = "";

    private String listTrieuChung = "";

    private String listBenhNen = "";

    @ElementAlias("rowIdDangKy")
    private String rowIdDangKy = "";

    @ElementAlias("loaiKham")
    private String loaiKham = "";

    @ElementAlias("idBlock")
    private String idBlock = "";

    @ElementAlias("tenBlock")
    private String tenBlock = "";

    @ElementAlias("idPhongKham")
    private String idPhongKham = "";

    @ElementAlias("tenPhongKham")
    private String tenPhongKham = "";

    /**
     * Fee lines. The three long constructors store the given list reference, and the others keep
     * this empty list.
     */
    @ElementAlias("phiDichVu")
    private ArrayList<ChiTietChiPhi> phiDichVu = new ArrayList<>();

    /**
     * Has no initializer, so it stays null unless one of the long constructors passes a value.
     * Callers must check for null before using it.
     */
    @ElementAlias("khuyenMai")
    private KhuyenMai khuyenMai;

    /**
     * The payment method and the three totals default to 0. No code here computes them or checks
     * them against phiDichVu or khuyenMai; they hold whatever the constructor or setter received.
     */
    @ElementAlias("hinhThucThanhToan")
    private int hinhThucThanhToan = 0;

    @ElementAlias("tongTienThanhToan")
    private int tongTienThanhToan = 0;

    @ElementAlias("tongPhiDichVu")
    private int tongPhiDichVu = 0;

    @ElementAlias("tongTienKhuyenMai")
    private int tongTienKhuyenMai = 0;

    /**
     * Lombok keeps the name as written, so the accessors are getMA_CSYT and setMA_CSYT.
     */
    @ElementAlias("MA_CSYT")
    private String MA_CSYT = "";

    /**
     * A primitive boolean defaulting to false. Lombok names its getter isEnableMlk.
     */
    @ElementAlias("enableMlk")
    private boolean enableMlk;

    @ElementAlias("hinhThucTuVan")
    private String hinhThucTuVan = "";

    /**
     * Leaves every field at its declared default.
     */
    public DangKyKhamBenhParam() {
    }

    /**
     * Sets only the patient id and name.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String tenBenhNhan) {
        this.idBenhNhan = idBenhNhan;
        this.tenBenhNhan = tenBenhNhan;
    }

    /**
     * Adds the province id and name to the patient fields.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String tenBenhNhan, String idTinhThanh, String tenTinhThanh) {
        this.idBenhNhan = idBenhNhan;
        this.tenBenhNhan = tenBenhNhan;
        this.idTinhThanh = idTinhThanh;
        this.tenTinhThanh = tenTinhThanh;
    }

    /**
     * Adds hospital and ngayDangKy. That makes this the only constructor that sets the date
     * getThuOfWeek reads.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String tenBenhNhan, String idTinhThanh, String tenTinhThanh, String idBenhVien, String tenBenhVien, String ngayDangKy) {
        this.idBenhNhan = idBenhNhan;
        this.tenBenhNhan = tenBenhNhan;
        this.idTinhThanh = idTinhThanh;
        this.tenTinhThanh = tenTinhThanh;
        this.idBenhVien = idBenhVien;
        this.tenBenhVien = tenBenhVien;
        this.ngayDangKy = ngayDangKy;
    }

    /**
     * Stores the doctor in bacSy, not idBacSy. idBacSy and tenBacSy stay empty.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String idBenhVien,
                               String idCoSoKham, String khoa,
                               String bacSy, String thoiGianDeNghi,
                               String idLoaiKhamBenh, String anhMatTruoc,
                               String anhMatSau, String anhChanDung, String anhBHYT,
                               String noiDungKham, ArrayList<Integer> benhNen) {
        this.idBenhNhan = idBenhNhan;
        this.idBenhVien = idBenhVien;
        this.idCoSoKham = idCoSoKham;
        this.khoa = khoa;
        this.bacSy = bacSy;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.idLoaiKhamBenh = idLoaiKhamBenh;
        this.anhMatTruoc = anhMatTruoc;
        this.anhMatSau = anhMatSau;
        this.anhChanDung = anhChanDung;
        this.anhBHYT = anhBHYT;
        this.noiDungKham = noiDungKham;
        this.benhNen = benhNen;
    }

    /**
     * Sets bacSy and also idBacSy and tenBacSy, plus the consultation room
     * (idPhongKham/tenPhongKham) and block.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String idBenhVien,
                               String idCoSoKham, String khoa,
                               String bacSy, String thoiGianDeNghi,
                               String idLoaiKhamBenh, String anhMatTruoc,
                               String anhMatSau, String anhChanDung,
                               String anhBHYT, String noiDungKham, ArrayList<Integer> benhNen, String idPhongKham, String tenPhongKham,
                               String idBacSy, String tenBacSy, String idBlock, String tenBlock) {
        this.idBenhNhan = idBenhNhan;
        this.idBenhVien = idBenhVien;
        this.idCoSoKham = idCoSoKham;
        this.khoa = khoa;
        this.bacSy = bacSy;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.idLoaiKhamBenh = idLoaiKhamBenh;
        this.anhMatTruoc = anhMatTruoc;
        this.anhMatSau = anhMatSau;
        this.anhChanDung = anhChanDung;
        this.anhBHYT = anhBHYT;
        this.noiDungKham = noiDungKham;
        this.benhNen = benhNen;
        this.idPhongKham = idPhongKham;
        this.tenPhongKham = tenPhongKham;
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.idBlock = idBlock;
        this.tenBlock = tenBlock;
    }

    /**
     * Takes the doctor id as idBacSy, with no bacSy argument. tenBenhNhan is not set.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String idBenhVien, String idCoSoKham, String khoa, String idBacSy, String thoiGianDeNghi, String idLoaiKhamBenh,
                               String anhMatTruoc, String anhMatSau, String anhChanDung, String anhBHYT, String noiDungKham, ArrayList<Integer> benhNen,
                               String idPhong, String tenPhong, String tenBacSy, String idBlock, String tenBlock, String rowIdDangKy, ArrayList<ChiTietChiPhi> phiDichVu,
                               KhuyenMai khuyenMai, int hinhThucThanhToan, int tongTienThanhToan, int tongPhiDichVu, int tongTienKhuyenMai) {
        this.idBenhVien = idBenhVien;
        this.idCoSoKham = idCoSoKham;
        this.khoa = khoa;
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.benhNen = benhNen;
        this.idLoaiKhamBenh = idLoaiKhamBenh;
        this.noiDungKham = noiDungKham;
        this.idBenhNhan = idBenhNhan;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.anhMatSau = anhMatSau;
        this.anhMatTruoc = anhMatTruoc;
        this.anhChanDung = anhChanDung;
        this.anhBHYT = anhBHYT;
        this.idBlock = idBlock;
        this.tenBlock = tenBlock;
        this.idPhong = idPhong;
        this.tenPhong = tenPhong;
        // idPhong and tenPhong are copied into idPhongKham and tenPhongKham as well. After this
        // constructor, both pairs hold the same room.
        this.idPhongKham = idPhong;
        this.tenPhongKham = tenPhong;
        this.rowIdDangKy = rowIdDangKy;
        this.phiDichVu = phiDichVu;
        this.khuyenMai = khuyenMai;
        this.hinhThucThanhToan = hinhThucThanhToan;
        this.tongTienThanhToan = tongTienThanhToan;
        this.tongPhiDichVu = tongPhiDichVu;
        this.tongTienKhuyenMai = tongTienKhuyenMai;
    }

    /**
     * Sets idPhongKham/tenPhongKham directly and leaves idPhong/tenPhong empty. It is the only
     * constructor that sets yeuCauKham, maYeuCauKham and hinhThucTuVan, and it does not set
     * rowIdDangKy.
     */
    public DangKyKhamBenhParam(String idBenhNhan, String idBenhVien, String idCoSoKham, String khoa,
                               String idBacSy, String thoiGianDeNghi,
                               String idLoaiKhamBenh, String anhMatTruoc, String anhMatSau,
                               String anhChanDung, String anhBHYT,
                               String noiDungKham, ArrayList<Integer> benhNen
            , String idPhongKham, String tenPhongKham, String tenBacSy, String idBlock, String tenBlock,
                               ArrayList<ChiTietChiPhi> phiDichVu, KhuyenMai khuyenMai, int hinhThucThanhToan,
                               int tongTienThanhToan, int tongPhiDichVu, int tongTienKhuyenMai, String yeuCauKham,
                               String maYeuCauKham, String hinhThucTuVan) {
        this.idBenhVien = idBenhVien;
        this.idCoSoKham = idCoSoKham;
        this.khoa = khoa;
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.benhNen = benhNen;
        this.idLoaiKhamBenh = idLoaiKhamBenh;
        this.noiDungKham = noiDungKham;
        this.idBenhNhan = idBenhNhan;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.anhMatSau = anhMatSau;
        this.anhMatTruoc = anhMatTruoc;
        this.anhChanDung = anhChanDung;
        this.anhBHYT = anhBHYT;
        this.idBlock = idBlock;
        this.tenBlock = tenBlock;
        this.idPhongKham = idPhongKham;
        this.tenPhongKham = tenPhongKham;
        this.phiDichVu = phiDichVu;
        this.khuyenMai = khuyenMai;
        this.hinhThucThanhToan = hinhThucThanhToan;
        this.tongTienThanhToan = tongTienThanhToan;
        this.tongPhiDichVu = tongPhiDichVu;
        this.tongTienKhuyenMai = tongTienKhuyenMai;
        this.yeuCauKham = yeuCauKham;
        this.maYeuCauKham = maYeuCauKham;
        this.hinhThucTuVan = hinhThucTuVan;
    }

    /**
     * The first argument is rowIdDangKy, not the patient id. Patient, hospital and facility fields
     * keep their defaults, and this is the only constructor that sets loaiKham.
     */
    public DangKyKhamBenhParam(String rowIdDangKy, String loaiKham, String idPhong, String tenPhong,
                               String idBacSy, String tenBacSy, String idBlock, String tenBlock, String thoiGianDeNghi,
                               String noiDungKham, ArrayList<Integer> benhNen) {
        this.loaiKham = loaiKham;
        this.idPhong = idPhong;
        this.tenPhong = tenPhong;
        this.idBacSy = idBacSy;
        this.tenBacSy = tenBacSy;
        this.idBlock = idBlock;
        this.tenBlock = tenBlock;
        this.rowIdDangKy = rowIdDangKy;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.noiDungKham = noiDungKham;
        this.benhNen = benhNen;

    }

    /**
     * Calculates the label each time from the current ngayDangKy. If the date is missing or fails
     * to parse, it returns "".
     */
    public String getThuOfWeek() {
        String dayOfWeek = getDayOfTheWeek(ngayDangKy);
        return dayOfWeek;
    }

    /**
     * Parses the date, formats it as an English three-letter weekday, and maps that to a
     * Vietnamese label. For example, a date on a Wednesday formats as "Wed", lowercases to "wed",
     * and returns "Thứ 4".
     */
    private String getDayOfTheWeek(String bookingDate) {
        String dayOfWeek = "";
        // Both formatters are created on each call, so calls share no formatter state.
        // Locale.ENGLISH makes the "EEE" output the English abbreviations that the case labels
        // expect.
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as day 32
            // rolls into the next month instead of failing. parse also reads only as far as the
            // pattern matches. The switch has no default branch: a result that matches no case
            // leaves dayOfWeek as "".
            switch (outputFormat.format(inputFormat.parse(bookingDate)).toLowerCase()) {
                case "sun":
                    dayOfWeek = "Chủ nhật";
                    break;
                case "mon":
                    dayOfWeek = "Thứ 2";
                    break;
                case "tue":
                    dayOfWeek = "Thứ 3";
                    break;
                case "wed":
                    dayOfWeek = "Thứ 4";
                    break;
                case "thu":
                    dayOfWeek = "Thứ 5";
                    break;
                case "fri":
                    dayOfWeek = "Thứ 6";
                    break;
                case "sat":
                    dayOfWeek = "Thứ 7";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }
}
