/*
 * Holds a patient's administrative record as plain serializable fields, each tagged with an
 * ElementAlias key. Lombok generates the accessors and value methods. The string fields start
 * empty, the list starts empty, and only the Integer field can be null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;

/**
 * The generated equals and hashCode cover every field, including the list, so two instances match
 * only when all values match.
 */
@Data
public class ThongTinHanhChinh implements Serializable {
    @ElementAlias("email")
    private String email = "";

    /**
     * This is the only alias that differs from its field name.
     */
    @ElementAlias("ho_ten")
    private String hoTen = "";

    @ElementAlias("dien_thoai_dd")
    private String dien_thoai_dd = "";

    @ElementAlias("so_cmnd")
    private String so_cmnd = "";

    @ElementAlias("ma_the_nguoi_khuyet_tat")
    private String ma_the_nguoi_khuyet_tat = "";

    /**
     * This has no initializer, so it stays null until set, unlike the empty-string defaults.
     */
    @ElementAlias("gioi_tinh")
    private Integer gioi_tinh;

    @ElementAlias("ngay_sinh")
    private String ngay_sinh = "";

    @ElementAlias("tenMaTinhNoiSinh")
    private String tenMaTinhNoiSinh = "";

    @ElementAlias("tenQuocTich")
    private String tenQuocTich = "";

    @ElementAlias("tenDanToc")
    private String tenDanToc = "";

    @ElementAlias("tenTrinhDoHV")
    private String tenTrinhDoHV = "";

    @ElementAlias("tenNgheNghiep")
    private String tenNgheNghiep = "";

    @ElementAlias("dia_chi_thuong_tru")
    private String dia_chi_thuong_tru = "";

    @ElementAlias("dia_chi_hien_tai")
    private String dia_chi_hien_tai = "";

    @ElementAlias("tenNhomMauABO")
    private String tenNhomMauABO = "";

    @ElementAlias("nhomMauRh")
    private String nhomMauRh = "";

    @ElementAlias("ngay_cap_cmnd")
    private String ngay_cap_cmnd = "";

    @ElementAlias("noi_cap")
    private String noi_cap = "";

    /**
     * This starts as an empty mutable list, so entries can be added without a null check.
     */
    @ElementAlias("giayTo")
    private List<GiayToTieuSu> giayTo = new ArrayList<>();

    @ElementAlias("ma_the_bhyt")
    private String ma_the_bhyt = "";

    @ElementAlias("ten_dang_ky_ban_dau")
    private String ten_dang_ky_ban_dau = "";

    @ElementAlias("thoi_han_du_5_nam")
    private String thoi_han_du_5_nam = "";

    // Declared explicitly so it stays public; Lombok skips generating it.
    public boolean canEqual(Object o) {
        // instanceof is false for null and true for subclasses too.
        return o instanceof ThongTinHanhChinh;
    }

}
