package com.briveren.it3.ralvaza.data.model.patient;

import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

/**
 * Input API đăng ký tiêm vacxin
 */
@Data
public class DangKyTiemVaccineParam implements Serializable {
    @ElementAlias("dotTiemId")
    private String dotTiemId; // mã đợt tiêm
    @ElementAlias("idBenhNhan")
    private String idBenhNhan; // id bệnh nhân
    @ElementAlias("maCSYT")
    private String maCSYT; // mã cơ sở y tế
    @ElementAlias("ghiChu")
    private String ghiChu; // ghi chú
    @ElementAlias("ngayDangKy")
    private String ngayDangKy; // ngày đăng ký
    @ElementAlias("vacXinIds")
    private ArrayList<String> listVaccines = new ArrayList<>();
    private ArrayList<VaccineParam> vaccineParams = new ArrayList<>();
    /**
     * Starts as a fresh DotTiem and empty strings rather than null.
     */
    private DotTiem dotTiem = new DotTiem();
    private String ttTiemChung = "";

    private String textNgay = ""; // ngày hiển thị
    private String textGio = ""; // giờ hiển thị

    private ArrayList<VaccineParam> listVaccineBanDau = new ArrayList<>(); // danh sách vacxin ban đầu
    private ArrayList<DotTiem> listDotTiemBanDau = new ArrayList<>(); // danh sách đợt tiêm ban đầu

    private String tenCSYT = "";
}
