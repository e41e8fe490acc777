/*
 * Serializable holder of nine values, each bound by @ElementAlias to an upper-case key, with
 * accessors, equals, hashCode and toString from Lombok @Data.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class KhaoSatBenhAn implements Serializable {
    @ElementAlias(value = "TRANGTHAIKHAOSAT")
    private String trangthaikhaosat;
    @ElementAlias(value = "MAHOSOBENHAN")
    private String mahosobenhan;
    @ElementAlias(value = "NGAYVAOVIEN")
    private String ngayvaovien;
    @ElementAlias(value = "NGAYRAVIEN")
    private String ngayravien;
    @ElementAlias(value = "HOSOBENHANID")
    private Long hosobenhanid;
    @ElementAlias(value = "LOAIKHAM")
    private Integer loaiKham;
    @ElementAlias(value = "VIENPHI")
    private Double vienphi;
    @ElementAlias(value = "DIEUTRI")
    private String DIEUTRI;
    @ElementAlias(value = "MATRANGTHAI")
    private Integer MATRANGTHAI;
}
