/*
 * Holds sixteen String values, each tagged with an upper-case @ElementAlias that differs from its
 * Java field name; Lombok generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;

import annotations.ElementAlias;

/**
 * Only the all-args constructor is generated, taking sixteen Strings in field declaration order;
 * there is no empty constructor.
 */
@Data
@AllArgsConstructor
public class ChiTietBenhAnResponse {
    /**
     * Alias strings are independent of field names, so renaming a field leaves its alias
     * unchanged.
     */
    @ElementAlias("DAXULY")
    private String daXuLy;

    @ElementAlias("KHAMBENH_NHIETDO")
    private String khamBenhNhietDo;

    @ElementAlias("KHAMBENH_CANNANG")
    private String khamBenhCanNang;

    @ElementAlias("MAHOSOBENHAN")
    private String maHoSoBenhAn;

    @ElementAlias("KHAMBENH_TOANTHAN")
    private String khambenhToanthan;

    @ElementAlias("DIEUTRITAIKHOA")
    private String dieutritaikhoa;

    @ElementAlias("KEMTHEO")
    private String kemtheo;

    @ElementAlias("HOSOBENHANID")
    private String hosobenhanid;

    @ElementAlias("KETQUACLS")
    private String ketquacls;

    @ElementAlias("BENHCHINH")
    private String benhchinh;

    @ElementAlias("KHAMBENH_MACH")
    private String khambenhMach;

    @ElementAlias("KHAMBENH_BOPHAN")
    private String khambenhBophan;

    @ElementAlias("CHUY")
    private String chuy;

    @ElementAlias("KHAMBENH_CHIEUCAO")
    private String khambenhChieucao;

    @ElementAlias("KHAMBENH_NHIPTHO")
    private String khambenhNhiptho;

    /**
     * Declared last, so this value is the constructor's final parameter.
     */
    @ElementAlias("HUYETAP")
    private String huyetAp;
}
