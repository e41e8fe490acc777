/*
 * Holds one appointment record as mutable fields, each tagged with @ElementAlias carrying the same
 * key name as the field. Lombok's @Data generates the accessors, equals, hashCode and toString.
 * Most string fields start as "", while the Integer fields and the BENH_NEN array start as null,
 * except the two Integer fields that have explicit defaults. The hand-written methods read only
 * KHAM_OFFLINE or THOIGIAN_HEN and turn them into a flag or display text.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.Data;

import app.dialog2.FormatUtils;

import annotations.ElementAlias;

/**
 * Because an explicit constructor is declared, Lombok adds no constructor of its own, so every
 * instance must be built from an ID_DANGKY value.
 */
@Data
public class LichHenKham implements Serializable {

    @ElementAlias("HO_TEN")
    private String HO_TEN = "";

    @ElementAlias("BAC_SY")
    private String BAC_SY = "";

    @ElementAlias("ANH_BACSY")
    private String ANH_BACSY = "";

    @ElementAlias("THOIGIAN_HEN")
    private String THOIGIAN_HEN = "";

    @ElementAlias("TEN_BENHVIEN")
    private String TEN_BENHVIEN = "";

    @ElementAlias("ID_BENHVIEN")
    private String ID_BENHVIEN = "";

    @ElementAlias("MA_LUOTKHAM")
    private String MA_LUOTKHAM = "";

    @ElementAlias("MA_BENHNHAN")
    private String MA_BENHNHAN = "";

    @ElementAlias("NOIDUNG_KHAM")
    private String NOIDUNG_KHAM = "";

    @ElementAlias("TRANG_THAI")
    private String TRANG_THAI = "";

    /**
     * Thứ tự sắp xếp
     */
    @ElementAlias("THUTU_SAPXEP_2")
    private Integer THUTU_SAPXEP_2;

    @ElementAlias("ID_TRANG_THAI")
    private String ID_TRANG_THAI = "";

    /**
     * ID đăng ký lịch hẹn
     */
    @ElementAlias("ID_DANGKY")
    private String ID_DANGKY = "";

    @ElementAlias("ROW_ID_DANGKY")
    private String ROW_ID_DANGKY = "";

    @ElementAlias("GHI_CHU")
    private String GHI_CHU = "";

    /**
     * Mã loại khám
     */
    @ElementAlias("MA_LOAIKHAM")
    private String MA_LOAIKHAM = "";

    /**
     * Loại khám
     */
    @ElementAlias("LOAI_KHAM")
    private String LOAI_KHAM = "";

    @ElementAlias("STT")
    private Integer STT;

    /**
     * Đối tượng
     */
    @ElementAlias("DOI_TUONG")
    private String DOI_TUONG = "";

    @ElementAlias("PHONG_KHAM")
    private String PHONG_KHAM = "";

    @ElementAlias("TEN_TINH")
    private String TEN_TINH = "";

    @ElementAlias("ID_TINH_THANH")
    private String ID_TINH_THANH = "";

    /**
     * Unlike the string fields this array has no initializer, so it stays null until it is set.
     */
    @ElementAlias("BENH_NEN")
    private String[] BENH_NEN;

    /**
     * Mã block khám
     */
    @ElementAlias("MA_BLOCK")
    private String MA_BLOCK = "";

    /**
     * Tên block khám
     */
    @ElementAlias("BLOCK_KHAM")
    private String BLOCK_KHAM = "";

    @ElementAlias("TRIEU_CHUNG")
    private String TRIEU_CHUNG = "";

    /**
     * 0: Khám online, 1: Khám offline
     */
    @ElementAlias("KHAM_OFFLINE")
    private Integer KHAM_OFFLINE = 0;

    /**
     * Id hình thức thanh toán
     */
    @ElementAlias("ID_HINHTHUC_THANHTOAN")
    private Integer ID_HINHTHUC_THANHTOAN = -1;

    @ElementAlias("LOAI_DICH_VU")
    private String LOAI_DICH_VU = "";

    @ElementAlias("THOIHAN_THANHTOAN")
    private String THOIHAN_THANHTOAN = "";

    @ElementAlias("YEU_CAUKHAM")
    private String YEU_CAUKHAM = "";

    /**
     * ID khám của HIS
     */
    @ElementAlias("HIS_IDKHAM")
    private String HIS_IDKHAM = "";

    @ElementAlias("enable8X88")
    private Integer enable8X88;

    /**
     * The comparison unboxes KHAM_OFFLINE, so the field must not be null when this is called.
     */
    public boolean isKhamOffline() {
        return KHAM_OFFLINE == 1;
    }

    /**
     * Only ID_DANGKY is assigned; every other field keeps its initializer.
     */
    public LichHenKham(String ID_DANGKY) {
        this.ID_DANGKY = ID_DANGKY;
    }

    //Tra ve ngay chi co ngay, thang
    public String getNgayKham() {
        String res = "";
        // The pattern requires seconds, so text without ":ss" fails to parse and the method
        // returns "".
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        try {

            if (FormatUtils.isNullOrEmpty(THOIGIAN_HEN)) {
                return "";
            }

            Date date = dateFormat.parse(THOIGIAN_HEN);

            if (date != null) {
                DateFormat formatNgayhen = new SimpleDateFormat("dd/MM", Locale.getDefault());
                res = formatNgayhen.format(date);
            }

        } catch (Exception e) {
            // Any parse failure is caught and printed, so callers get "" rather than an exception.
            e.printStackTrace();
        }
        return res;
    }

    public String getGioKham(String textSang, String textChieu) {

        String res = "";
        // Parsing stops at the end of the pattern, so trailing ":ss" text is ignored and both
        // forms are accepted.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        DateFormat dateFormatGio = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The hh field shows hours 01 to 12, so 00:10 becomes "12:10" and 14:30 becomes "02:30".
        DateFormat dateFormatGioAM = new SimpleDateFormat("hh:mm", Locale.getDefault());
        DateFormat dateFormatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {

            if (FormatUtils.isNullOrEmpty(THOIGIAN_HEN)) {
                return "";
            }

            Date date = dateFormat.parse(THOIGIAN_HEN);

            if (date != null) {

                String giohen24h = dateFormatGio.format(date);

                Date date24h = dateFormatGio.parse(giohen24h);

                if (date24h != null) {
                    String giohenSA = dateFormatGioAM.format(date24h);

                    // Hours before 12 (00:xx included) are morning
                    if (giohen24h.compareTo("12") < 0) {
                        return giohenSA + " " + textSang;
                    }
                    return giohenSA + " " + textChieu;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;

    }
}
