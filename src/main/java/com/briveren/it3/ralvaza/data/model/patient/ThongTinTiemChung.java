/*
 * Holds one record of string and integer fields plus a list of KhangNguyenCatalog entries as a
 * mutable bean; every field starts non-null (empty strings, zero integers, an empty list), so a
 * freshly built instance can be read without null checks.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import com.briveren.it3.ralvaza.data.model.catalog.KhangNguyenCatalog;

import annotations.ElementAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all seven fields, so two
 * records with equal values, list contents included, compare equal.
 */
@Data
public class ThongTinTiemChung implements Serializable {
    @ElementAlias("tenVacXin")          private String                 tenVacXin           = "";
    @ElementAlias("soThuTuMuiTiem")     private Integer                soThuTuMuiTiem      = 0;
    @ElementAlias("loaiCoSoTiem")       private Integer                loaiCoSoTiem        = 0;
    @ElementAlias("ngayChungNgua")      private String                 ngayChungNgua       = "";
    @ElementAlias("noiTiem")            private String                 noiTiem             = "";
    @ElementAlias("tenPhanUngSauTiem")  private String                 tenPhanUngSauTiem   = "";
    @ElementAlias("khangNguyens")
    private List<KhangNguyenCatalog>    khangNguyenList     = new ArrayList<>();
}
