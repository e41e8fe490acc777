/*
 * Holds the form data for adding a patient: personal details, residence, birth and contact address
 * ids, health insurance, identity document, contact person and guardian data. Every field starts
 * with a non-null default, so an untouched instance has empty strings, zeros, -1 for the two
 * relation positions, false flags and gender 1. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. Many fields carry an ElementAlias key, while the unannotated ones keep
 * display names and integer positions beside the ids they pair with.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class AddPatientParam implements Serializable {
    //Thong tin ca nhan
    @ElementAlias(value = "fullName")
    private String fullName = "";
    @ElementAlias(value = "dateOfBirth")
    private String dateOfBirth = "";
    @ElementAlias(value = "gender")
    private Integer gender = 1;
    /**
     * Unannotated, like each ten and position field, so it only pairs a display name with the
     * aliased id above it.
     */
    private String tenGioiTinh = "";
    @ElementAlias(value = "provinceId")
    private String provinceId = "";
    private String tenTinhThanh = "";
    /**
     * Position fields such as this one start at 0, which is also a valid first index.
     */
    private int position_tinh = 0;
    @ElementAlias(value = "address")
    private String address = "";
    @ElementAlias(value = "districtId")
    private String districtId = "";
    private String tenQuan = "";
    private int position_quan = 0;
    @ElementAlias(value = "phuongId")
    private String phuongId = "";
    private String tenPhuong = "";
    private int position_phuong = 0;
    @ElementAlias(value = "soBHYT")
    private String soBHYT = "";
    @ElementAlias(value = "moiQuanHe")
    private String moiQuanHe = "";
    private String tenMoiQuanHe = "";
    /**
     * Starts at -1 while most position fields start at 0, so code reading it must handle a
     * negative value.
     */
    private int position_quanhe = -1;
    @ElementAlias(value = "loaiGiayTo")
    private String idLoaiGiayTo = "";

    /**
     * Despite the capital L, Lombok still names its accessors getLoaiGiayTo and setLoaiGiayTo.
     */
    private String LoaiGiayTo = "";
    private int position_loaiGiayTo = 0;
    @ElementAlias(value = "quocTich")
    private String quocTich = "";
    private String tenquoctich = "";
    private int position_quoctich = 0;
    @ElementAlias(value = "danToc")
    private String danToc = "";
    private String tendantoc = "";
    private int position_dantoc = 0;
    @ElementAlias(value = "ngheNghiep")
    private String ngheNghiep = "";
    private String tennghenghiep = "";
    private int position_nghenghiep = 0;
    @ElementAlias(value = "soCMND")
    private String soCMND = "";
    @ElementAlias(value = "ngayCapCMND")
    private String ngayCapCMND = "";
    @ElementAlias(value = "noiCapCMND")
    private String noiCapCMND = "";
    @ElementAlias(value = "anhMatSau")
    private String anhMatSau = "";
    @ElementAlias(value = "anhMatTruoc")
    private String anhMatTruoc = "";
    @ElementAlias(value = "anhChanDung")
    private String anhChanDung = "";
    @ElementAlias(value = "anhBHYT")
    private String anhBHYT = "";
    @ElementAlias(value = "appChecked")
    private boolean appChecked = false;
    /**
     * For boolean fields named with an is prefix, Lombok generates isCoGiayTo() and setCoGiayTo(),
     * not getIsCoGiayTo().
     */
    private boolean isCoGiayTo = false;
    private boolean isCoBHYT = false;
    private boolean isCoGiamHo = false;
    @ElementAlias(value = "nguoiLienHe")
    private String nguoiLienHe = "";
    @ElementAlias(value = "diaChiNguoiLienHe")
    private String diaChiNguoiLienHe = "";
    @ElementAlias(value = "sdtNguoiLienHe")
    private String sdtNguoiLienHe = "";
    @ElementAlias(value = "quanHeNguoiLienHe")
    private String quanHeNguoiLienHe = "";
    private String tenMoiQuanHeGiamHo = "";
    /**
     * Like position_quanhe, the guardian relation position starts at -1 rather than 0.
     */
    private int position_quanheGiamHo = -1;
    @ElementAlias(value = "idTinhKhaiSinh")
    private String idTinhKhaiSinh = "";
    private String tenTinhThanhKS = "";
    private int position_tinhKS = 0;
    @ElementAlias(value = "idTinhLienHe")
    private String idTinhLienHe = "";
    @ElementAlias(value = "idQuanLienHe")
    private String idQuanLienHe = "";
    @ElementAlias(value = "idPhuongLienHe")
    private String idPhuongLienHe = "";

    @ElementAlias(value = "rowIdBenhNhan")
    private String rowIdBenhNhan = "";
    @ElementAlias(value = "noiDKKCBBHYT")
    private String noiDKKCBBHYT = "";
    @ElementAlias(value = "diaChiBHYT")
    private String diaChiBHYT = "";
    @ElementAlias(value = "ngayBHYT")
    private String ngayBHYT = "";
    @ElementAlias(value = "idTinhThuongTru")
    private String idTinhThuongTru = "";
    @ElementAlias(value = "idQuanThuongTru")
    private String idQuanThuongTru = "";
    @ElementAlias(value = "idPhuongThuongTru")
    private String idPhuongThuongTru = "";
    @ElementAlias(value = "diaChiThuongTru")
    private String diaChiThuongTru = "";
    @ElementAlias(value = "idBenhNhan")
    private String idBenhNhan = "";
    @ElementAlias(value = "sdtBenhNhan")
    private String sdtBenhNhan = "";

    /**
     * Adds a get-prefixed reader beside Lombok's isCoGiamHo(); isCoGiayTo and isCoBHYT get no such
     * extra method.
     */
    public boolean getIsCoGiamHo() {
        return isCoGiamHo;
    }

}
