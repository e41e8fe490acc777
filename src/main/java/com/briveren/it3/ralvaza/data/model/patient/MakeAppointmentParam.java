package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Fields start as "" or an empty list, so a no-arg instance holds no nulls until something
 * replaces them.
 */
@Data
@NoArgsConstructor
public class MakeAppointmentParam implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";         // Mã bệnh nhân
    @ElementAlias("idBacSy")
    private String idBacSy = "";           // Mã bác sỹ
    @ElementAlias("thoiGianDeNghi")
    private String thoiGianDeNghi = "";     // Thời gian đề nghị
    @ElementAlias("lyDo")
    private String lyDo = "";               // Lý do khám
    @ElementAlias("benhNen")
    private ArrayList<String> benhNen = new ArrayList<>();           // Bệnh nền
    @ElementAlias("thoiDiemTrieuChung")
    private String thoiDiemTrieuChung = ""; // Thời điểm triệu chứng

    /**
     * The six-argument constructor never sets these display fields; they stay "" unless set
     * through setters.
     */
    @ElementAlias("tenBenhNhan")
    private String tenBenhNhan = "";        // Tên bệnh nhân
    @ElementAlias("ngayHen")
    private String ngayHen = "";            // Ngày hẹn
    @ElementAlias("tuGioHen")
    private String tuGioHen = "";           // Từ giờ hẹn
    @ElementAlias("denGioHen")
    private String denGioHen = "";          // Đến giờ hẹn
    @ElementAlias("tenBacSi")
    private String tenBacSi = "";         // Tên bác sĩ

    @ElementAlias("chuyenKhoa")
    private String chuyenKhoa = "";           // chuyên khoa của bác sĩ
    @ElementAlias("noiCongTac")
    private String noiCongTac = "";   // Nơi công tác
    private String chuyenMon = "";
    private String quatrinhNghienCuu = "";   // Nghiên cứu cái gì

    public MakeAppointmentParam(String idBenhNhan, String idBacSy, String thoiGianDeNghi, String lyDo,
            ArrayList<String> benhNen, String thoiDiemTrieuChung) {
        this.idBenhNhan = idBenhNhan;
        this.idBacSy = idBacSy;
        this.thoiGianDeNghi = thoiGianDeNghi;
        this.lyDo = lyDo;
        // Stored by reference: later changes to the caller's list show here, and a null argument
        // replaces the empty default.
        this.benhNen = benhNen;
        this.thoiDiemTrieuChung = thoiDiemTrieuChung;
    }
}
