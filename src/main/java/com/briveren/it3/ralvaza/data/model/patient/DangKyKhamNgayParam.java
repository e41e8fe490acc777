/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for every field, and
 * Serializable allows instances to be serialized. Each @ElementAlias given here repeats its
 * field's own name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Tham số gửi đi khi đăng ký khám ngay
 */
@Data
public class DangKyKhamNgayParam implements Serializable {
    @ElementAlias(value = "maCoSoYTe")
    private String maCoSoYTe;
    private String tenCoSoYTe;
    @ElementAlias(value = "maBenhVienHis")
    private String maBenhVienHis;
    @ElementAlias(value = "tenBenhNhan")
    private String tenBenhNhan;
    @ElementAlias(value = "ngaySinh")
    private String ngaySinh;
    @ElementAlias(value = "soDienThoai")
    private String soDienThoai;
    @ElementAlias(value = "maTinh")
    private String maTinh;
    @ElementAlias(value = "tinhThanhId")
    private String tinhThanhId;
    @ElementAlias(value = "maHuyen")
    private String maHuyen;
    @ElementAlias(value = "maXa")
    private String maXa;
    @ElementAlias(value = "diaChi")
    private String diaChi;
    @ElementAlias(value = "ngayGioKham")
    private String ngayGioKham;
    @ElementAlias(value = "maDichVuKham")
    private String maDichVuKham;
    private String tenDichVuKham;
    @ElementAlias(value = "maPhongKham")
    private String maPhongKham;
    private String tenPhongKham;
    @ElementAlias(value = "maBacSi")
    private String maBacSi;
    @ElementAlias(value = "idBlock")
    private String idBlock;
    @ElementAlias(value = "deviceToken")
    private String deviceToken;
    @ElementAlias(value = "deviceApp")
    private String deviceApp;
    @ElementAlias(value = "deviceID")
    private String deviceID;
    @ElementAlias(value = "ghiChu")
    private String ghiChu;
    @ElementAlias(value = "tongTienThanhToan")
    private Integer tongTienThanhToan;
    @ElementAlias(value = "hinhThucThanhToan")
    private Integer hinhThucThanhToan;
}
