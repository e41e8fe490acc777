/*
 * Serializable value object of thirteen String fields, each tagged with an ElementAlias equal to
 * its own name; Lombok generates the no-arg constructor, getters, setters, equals, hashCode and
 * toString, and a hand-written twelve-argument constructor fills the rest.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class LichTiemChung implements Serializable {
    @ElementAlias("henTiemId")
    private String henTiemId;
    @ElementAlias("maDangKy")
    private String maDangKy;
    @ElementAlias("maBNApp")
    private String maBNApp;
    @ElementAlias("hoTen")
    private String hoTen;
    @ElementAlias("quanHe")
    private String quanHe;
    @ElementAlias("diaChiTiem")
    private String diaChiTiem;
    @ElementAlias("vacXin")
    private String vacXin;
    @ElementAlias("ngayHenTiem")
    private String ngayHenTiem;
    @ElementAlias("maTrangThai")
    private String maTrangThai;
    /**
     * This is the one field the twelve-argument constructor leaves out, so it is null after that
     * constructor and is filled only through setTenCSYT.
     */
    @ElementAlias("tenCSYT")
    private String tenCSYT;
    @ElementAlias("tenTrangThai")
    private String tenTrangThai;
    @ElementAlias("benh")
    private String benh;
    @ElementAlias("tenDotTiem")
    private String tenDotTiem;

    // tenCSYT is not set here
    public LichTiemChung(String henTiemId, String maDangKy, String maBNApp, String hoTen, String quanHe,
            String diaChiTiem, String vacXin, String ngayHenTiem, String maTrangThai, String tenTrangThai, String benh,
            String tenDotTiem) {
        // Fields are assigned in parameter order, so callers must pass tenTrangThai right after
        // maTrangThai, with no slot for tenCSYT between them.
        this.henTiemId = henTiemId;
        this.maDangKy = maDangKy;
        this.maBNApp = maBNApp;
        this.hoTen = hoTen;
        this.quanHe = quanHe;
        this.diaChiTiem = diaChiTiem;
        this.vacXin = vacXin;
        this.ngayHenTiem = ngayHenTiem;
        this.maTrangThai = maTrangThai;
        this.tenTrangThai = tenTrangThai;
        this.benh = benh;
        this.tenDotTiem = tenDotTiem;
    }
}
