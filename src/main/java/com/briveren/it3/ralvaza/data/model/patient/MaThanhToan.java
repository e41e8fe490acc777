/*
 * Holds a payment code and its registration details as a serializable bean. With no constructor
 * declared and no final fields, Lombok's @Data yields only a no-argument constructor, plus setters
 * for filling it in.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class MaThanhToan implements Serializable {
    @ElementAlias(value = "maDangKy")
    private Integer maDangKy;
    @ElementAlias(value = "maThanhToan")
    private String maThanhToan;
    @ElementAlias(value = "tongTien")
    private Integer tongTien;
    @ElementAlias(value = "hinhThucThanhToan")
    private Integer hinhThucThanhToan;
    @ElementAlias(value = "thongBao")
    private String thongBao;
    @ElementAlias(value = "idDangKy")
    private String idDangKy;
    @ElementAlias(value = "daXacNhan")
    private Integer daXacNhan;
    @ElementAlias(value = "stt")
    private Integer stt;
    @ElementAlias(value = "maLuotKhamHis")
    private String maLuotKhamHis;
    /**
     * Boxed like the other numeric fields, so an absent value stays null rather than 0.
     */
    @ElementAlias(value = "enable8X88")
    private Integer enable8X88;
}
