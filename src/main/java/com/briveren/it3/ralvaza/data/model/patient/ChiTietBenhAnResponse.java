package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;

import annotations.b_2;

/**
 * The only constructor takes sixteen Strings in field order, so moving a field silently swaps
 * arguments at call sites.
 */
@Data
@AllArgsConstructor
public class ChiTietBenhAnResponse {
    @b_2("DAXULY")
    private String daXuLy;

    /**
     * Measurements are kept as text here; nothing checks units or numeric form.
     */
    @b_2("KHAMBENH_NHIETDO")
    private String khamBenhNhietDo;

    @b_2("KHAMBENH_CANNANG")
    private String khamBenhCanNang;

    @b_2("MAHOSOBENHAN")
    private String maHoSoBenhAn;

    @b_2("KHAMBENH_TOANTHAN")
    private String khambenhToanthan;

    @b_2("DIEUTRITAIKHOA")
    private String dieutritaikhoa;

    @b_2("KEMTHEO")
    private String kemtheo;

    @b_2("HOSOBENHANID")
    private String hosobenhanid;

    @b_2("KETQUACLS")
    private String ketquacls;

    @b_2("BENHCHINH")
    private String benhchinh;

    @b_2("KHAMBENH_MACH")
    private String khambenhMach;

    @b_2("KHAMBENH_BOPHAN")
    private String khambenhBophan;

    @b_2("CHUY")
    private String chuy;

    @b_2("KHAMBENH_CHIEUCAO")
    private String khambenhChieucao;

    @b_2("KHAMBENH_NHIPTHO")
    private String khambenhNhiptho;

    @b_2("HUYETAP")
    private String huyetAp;
}
