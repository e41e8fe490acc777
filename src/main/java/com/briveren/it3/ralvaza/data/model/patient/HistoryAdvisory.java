/*
 * Serializable record of one past consultation, with each field tagged by ElementAlias under its
 * own name except maBacSi, which is tagged "MA_BACSY". Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Text fields start as empty strings and boxed numbers start as
 * null. Two display getters replace values that FormatUtils reports as empty with the placeholder
 * "Không có".
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import app.dialog2.FormatUtils;

import annotations.ElementAlias;

@Data
public class HistoryAdvisory implements Serializable {
    @ElementAlias("HO_TEN")
    private String HO_TEN = "";
    @ElementAlias("BAC_SY")
    private String BAC_SY = "";
    @ElementAlias("NGAY_KHAM")
    private String NGAY_KHAM = "";
    @ElementAlias("THOIGIAN_BATDAU")
    private String THOIGIAN_BATDAU = "";
    @ElementAlias("THOIGIAN_KETTHUC")
    private String THOIGIAN_KETTHUC = "";
    @ElementAlias("THOIGIAN_DENGHI_BATDAU")
    private String THOIGIAN_DENGHI_BATDAU = "";
    @ElementAlias("THOIGIAN_DENGHI_KETTHUC")
    private String THOIGIAN_DENGHI_KETTHUC = "";
    @ElementAlias("TEN_BENHVIEN")
    private String TEN_BENHVIEN = "";
    @ElementAlias("KHOA_PHONG")
    private String KHOA_PHONG = "";
    @ElementAlias("MOTA_BENH")
    private String MOTA_BENH = "";
    @ElementAlias("HIS_MAKHAM")
    private String HIS_MAKHAM = "";
    @ElementAlias("HIS_MADON")
    private String HIS_MADON = "";
    @ElementAlias("MA_ICD")
    private String MA_ICD = "";
    @ElementAlias("TEN_ICD")
    private String TEN_ICD = "";
    @ElementAlias("NOIDUNG_KHAM")
    private String NOIDUNG_KHAM = "";
    @ElementAlias("NGAY_TAIKHAM")
    private String NGAY_TAIKHAM = "";
    @ElementAlias("GIOI_TINH")
    private String GIOI_TINH = "";
    @ElementAlias("TUOI")
    private Double TUOI;
    @ElementAlias("HIS_MA_BENHNHAN")
    private Integer HIS_MA_BENHNHAN;
    @ElementAlias("ID_LOAIKHAM")
    private Integer ID_LOAIKHAM;
    @ElementAlias("TEN_LOAIKHAM")
    private String TEN_LOAIKHAM ="";
    @ElementAlias("ID_DANGKY")
    private Integer ID_DANGKY;
    @ElementAlias("ID_BENHVIEN")
    private Integer ID_BENHVIEN;
    @ElementAlias("ID_TINH_THANH")
    private Integer ID_TINH_THANH;
    @ElementAlias("TEN_TINH")
    private String TEN_TINH ="";
    @ElementAlias("ROW_ID_BENHNHAN")
    private String ROW_ID_BENHNHAN ="";
    @ElementAlias("HUONG_DIEUTRI")
    private String HUONG_DIEUTRI ="";
    @ElementAlias("MA_CSYT")
    private String MA_CSYT ="";
    @ElementAlias("LOIDAN_BACSY")
    private String LOIDAN_BACSY ="";
    @ElementAlias("BENH_CHINH")
    private String BENH_CHINH ="";
    @ElementAlias("FILE_DONTHUOC")
    private String FILE_DONTHUOC ="";
    @ElementAlias("QUAN_HE")
    private String QUAN_HE ="";
    @ElementAlias("ID_BENHNHAN")
    private long ID_BENHNHAN = 0;
    @ElementAlias("BENH_PHU")
    private String BENH_PHU = "";
    @ElementAlias("MA_BACSY")
    private String maBacSi = "";
    /**
     * Public and never initialised here, so it stays null until a caller assigns it.
     */
    public List<HistoryAdvisory> listChild;

    public HistoryAdvisory() {
    }

    /**
     * Sets only the prescription code, so every other field keeps its default.
     */
    public HistoryAdvisory(String HIS_MADON) {
        this.HIS_MADON = HIS_MADON;
    }

    /**
     * Because this getter is written out, Lombok does not generate its own getQUAN_HE.
     */
    public String getQUAN_HE() {
        return QUAN_HE;
    }

    // Prefers the ICD code/name; falls back to BENH_CHINH, then "Không có"
    public String getBenhChinh() {
        // Returns the placeholder when TEN_ICD and BENH_CHINH are both empty, even if MA_ICD has a
        // value.
        if (FormatUtils.isNullOrEmpty(TEN_ICD + BENH_CHINH)) return "Không có";
        String temp = FormatUtils.isNullOrEmpty(BENH_CHINH) ? "Không có" : BENH_CHINH;
        // For example, MA_ICD "J00" and TEN_ICD "ABC" give "J00 - ABC". With an empty MA_ICD the
        // result is TEN_ICD alone.
        String icd = FormatUtils.isNullOrEmpty(MA_ICD) ? TEN_ICD : (MA_ICD + " - " + TEN_ICD);
        // BENH_CHINH (or the placeholder) is used only when both ICD fields are empty.
        return FormatUtils.isNullOrEmpty(icd) ? temp : icd;
    }

    public String getHuongDieuTri() {
        // An empty treatment direction, as judged by FormatUtils.isNullOrEmpty, is shown as the
        // placeholder.
        if (FormatUtils.isNullOrEmpty(HUONG_DIEUTRI)) return "Không có";
        return HUONG_DIEUTRI;
    }

}
