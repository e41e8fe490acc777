/*
 * Serializable holder of five fields, each aliased to its own name; Lombok generates accessors,
 * equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class MaThanhToanHIS implements Serializable {
    @ElementAlias("maDangKyHis")
    private String maDangKyHis;

    @ElementAlias("maThanhToan")
    private String maThanhToan;

    @ElementAlias("soTien")
    private String soTien;

    @ElementAlias("thoiHanThanhToan")
    private String thoiHanThanhToan;


    /**
     * Boxed Integer rather than int, so it stays null until set.
     */
    @ElementAlias("trangThai")
    private Integer trangThai;

}
