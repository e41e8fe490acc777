/*
 * Twenty fields, each tagged with an ElementAlias naming an upper-case key that differs from the
 * camel-case field name; Lombok supplies accessors, equals, hashCode, toString, an empty
 * constructor and an all-field constructor.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BacSis implements Serializable {
    /**
     * Fields have no initializers, so the empty constructor leaves them all null; the all-field
     * constructor takes them in this declaration order.
     */
    @ElementAlias("HOC_VI")
    private String hocVi;
    @ElementAlias("P5_REVIEW")
    private String p5REVIEW;
    @ElementAlias("CHUCDANH")
    private String chucDanh;
    @ElementAlias("P4_REVIEW")
    private String p4REVIEW;
    @ElementAlias("MA_PHONGKHAM")
    private String maPhongKham;
    /**
     * Typed Object, unlike P1, P2, P4 and P5, so its accessors take and return Object.
     */
    @ElementAlias("P3_REVIEW")
    private Object p3REVIEW;
    @ElementAlias("MA_BACSI_TK")
    private String maBacSiTK;
    @ElementAlias("TEN_KHOAKHAM")
    private String tenKhoaKham;
    @ElementAlias("ID_BACSI")
    private String idBacSi;
    @ElementAlias("TEN_PHONGKHAM")
    private String tenPhongKham;
    @ElementAlias("MA_KHOAKHAM")
    private String maKhoaKham;
    @ElementAlias("TEN_BACSI")
    private String tenBacSi;
    @ElementAlias("DIEM_DANH_GIA")
    private String diemDanhGia;
    @ElementAlias("TRINHDO")
    private String trinhDo;
    @ElementAlias("TOTAL_REVIEW")
    private String tOTALREVIEW;
    @ElementAlias("P1_REVIEW")
    private String p1REVIEW;
    @ElementAlias("HOC_HAM")
    private String hocHam;
    @ElementAlias("P2_REVIEW")
    private String p2REVIEW;
    @ElementAlias("OFFICER_TYPE")
    private String oFFICERTYPE;
    @ElementAlias("MA_BACSI_YTE")
    private String maBacSiYTe;
}
