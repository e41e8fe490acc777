/*
 * Holds six string fields, each aliased by its own snake_case name; Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class NguyCoSinhSan implements Serializable {
    @ElementAlias("ma_nguy_co_san_khoa")
    private String ma_nguy_co_san_khoa = "";

    @ElementAlias("ten_nguy_co_san_khoa")
    private String ten_nguy_co_san_khoa = "";

    @ElementAlias("ghi_chu")
    private String ghi_chu = "";

    @ElementAlias("nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";

    @ElementAlias("ngay_ghi_nhan")
    private String ngay_ghi_nhan = "";

    @ElementAlias("trang_thai")
    private String trang_thai = "";

}
