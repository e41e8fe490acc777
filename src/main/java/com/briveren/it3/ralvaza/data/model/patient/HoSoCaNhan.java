/*
 * Serializable holder for a patient's personal record: identity, ID card and health-insurance
 * details, birthplace, permanent address, contact person and a list of documents. Each field
 * carries an upper-case element name through @ElementAlias. Every String starts empty, the list
 * starts empty, and the numeric fields start at 0, except the gender id, which starts at 1.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. It also
 * generates a constructor with no arguments, since no field is final, so a new instance always
 * holds the defaults declared below.
 */
@Data
public class HoSoCaNhan implements Serializable {

    @ElementAlias("GIOI_TINH")
    private String gioiTinh = "";
    @ElementAlias("SO_NHA")
    private String soNha = "";
    @ElementAlias("ID_BENHNHAN")
    private String idBenhNhan = "";
    @ElementAlias("HO_TEN")
    private String hoTen = "";
    @ElementAlias("TEN_PHUONG_XA")
    private String tenPhuongXa = "";
    @ElementAlias("SO_BHYT")
    private String soBHYT = "";
    @ElementAlias("ANH_BHYT")
    private String anhBHYT = "";
    @ElementAlias("NGAY_CAP_CMND")
    private String ngayCapCMND = "";
    @ElementAlias("SO_CMND")
    private String soCMND = "";
    @ElementAlias("NOI_CAP_CMND")
    private String noiCapCMND = "";
    @ElementAlias("TEN_QUAN_HUYEN")
    private String tenQuanHuyen = "";

    @ElementAlias("QUAN_HE")
    private String quanHe = "";

    @ElementAlias("NGAY_SINH")
    private String ngaySinh = "";
    @ElementAlias("TEN_TINH")
    private String tenTinhThanh = "";
    @ElementAlias("DAN_TOC")
    private String dantoc = "";
    @ElementAlias("QUOC_TICH")
    private String quoctich = "";

    @ElementAlias("NGHE_NGHIEP")
    private String nghenghiep = "";

    @ElementAlias("ID_TINH_KHAISINH")
    private String idTinhKhaiSinh = "";

    @ElementAlias("TINH_KHAISINH")
    private String tinhKhaiSinh = "";

    @ElementAlias("NOI_KHAI_SINH")
    private String noiKhaiSinh = "";
    @ElementAlias("NGUOI_LIENHE")
    private String hoTenLienLac = "";
    @ElementAlias("SDT_NGUOI_LIENHE")
    private String sdtLienLac = "";
    @ElementAlias("SO_DT")
    private String soDt = "";

    @ElementAlias("QUANHE_NGUOI_LIENHE")
    private String quanHeLienLac = "";
    @ElementAlias("LOAI_GIAYTO")
    private String loaiGiayTo = "";

    /**
     * Starts as an empty, non-null list. Java serialization writes its elements too, so each
     * GiayTo must itself be serializable, or writing this object throws NotSerializableException.
     */
    @ElementAlias("DS_GIAYTO")
    private ArrayList<GiayTo> dsGiayTo = new ArrayList<>();
    /**
     * A primitive int, so unlike the Integer fields below it can never be null.
     */
    @ElementAlias("CO_THONGTIN")
    private int coThongTin= 0;

    /**
     * Boxed Integer, so a setter can store null even though it starts at 1.
     */
    @ElementAlias("ID_GIOI_TINH")
    private Integer idGioiTinh = 1;

    @ElementAlias("ID_TINH_THUONGTRU")
    private String idTinhThuongTru= "";

    @ElementAlias("TINH_THUONGTRU")
    private String tinhThuongTru= "";

    @ElementAlias("MA_TINH_THUONGTRU")
    private String maTinhThuongTru= "";

    @ElementAlias("MA_QUAN_THUONGTRU")
    private String maQuanThuongTru= "";

    @ElementAlias("QUAN_THUONGTRU")
    private String quanThuongTru= "";

    @ElementAlias("MA_PHUONG_THUONGTRU")
    private String maPhuongThuongTru= "";
    @ElementAlias("TEN_PHUONG_THUONGTRU")
    private String tenPhuongThuongTru= "";
    @ElementAlias("DIACHI_THUONGTRU")
    private String diaChiThuongTru= "";

    @ElementAlias("NOI_DKKCB_BHYT")
    private String noiDKKCB= "";

    @ElementAlias("DIACHI_BHYT")
    private String diaChiBHYT= "";

    @ElementAlias("NGAY_BHYT")
    private String ngayBHYT= "";

    /**
     * Lombok keeps these upper-case names as written, producing accessors such as getQRCODE and
     * setAPP_CHECK.
     */
    @ElementAlias("QRCODE")
    private String QRCODE= "";

    @ElementAlias("APP_CHECK")
    private Integer APP_CHECK= 0;

    @ElementAlias("SO_DT_KHAC")
    private String SO_DT_KHAC= "";

    @ElementAlias("DIAPHUONG_STATUS")
    private Integer DIAPHUONG_STATUS= 0;

}
