/*
 * Serializable bean of string fields and a VaccineParam list, each field tagged with an
 * ElementAlias name; Lombok @Data generates accessors, equals, hashCode and toString over all
 * fields.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;

import annotations.ElementAlias;
import lombok.Data;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change alters it.
 */
@Data
public class CapNhatTiemVaccineParam implements Serializable {
    @ElementAlias(value = "henTiemId")
    private String henTiemId;
    @ElementAlias(value = "maDangKy")
    private String maDangKy;
    @ElementAlias(value = "maBNApp")
    private String maBNApp;
    @ElementAlias(value = "maCSYT")
    private String maCSYT;
    @ElementAlias(value = "soGiayTo")
    private String soGiayTo;
    @ElementAlias(value = "maNgheNghiep")
    private String maNgheNghiep;
    @ElementAlias(value = "maTinhTT")
    private String maTinhTT;
    @ElementAlias(value = "maHuyenTT")
    private String maHuyenTT;
    @ElementAlias(value = "maXaTT")
    private String maXaTT;
    @ElementAlias(value = "diaChiTT")
    private String diaChiTT;
    @ElementAlias(value = "donViCongTac")
    private String donViCongTac;
    @ElementAlias(value = "ghiChu")
    private String ghiChu;
    @ElementAlias(value = "ngayDangKy")
    private String ngayDangKy;
    @ElementAlias(value = "hoTen")
    private String hoTen;
    /**
     * The alias vacXinId differs from the field name listVaccines; the list stays null until it is
     * set.
     */
    @ElementAlias(value = "vacXinId")
    private ArrayList<VaccineParam> listVaccines;
}
