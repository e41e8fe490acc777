/*
 * Holds fourteen string fields, each tagged by @ElementAlias with an upper-case element name;
 * Lombok @Data generates the getters, setters, equals, hashCode and toString, and the class is
 * Serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BenhNhan implements Serializable {
    /**
     * Every field starts as an empty string rather than null, so getters on a fresh instance
     * return "" until a setter runs.
     */
    @ElementAlias("ID_BENHNHAN")
    private String idBenhNhan = "";
    @ElementAlias("HO_TEN")
    private String hoTen = "";
    @ElementAlias("NGAY_SINH")
    private String ngaySinh = "";
    @ElementAlias("GIOI_TINH")
    private String gioiTinh = "";
    @ElementAlias("SO_CMND")
    private String soCmnd = "";
    @ElementAlias("NGAY_CAP_CMND")
    private String ngayCapCmnd = "";
    @ElementAlias("NOI_CAP_CMND")
    private String noiCapCmnd = "";
    @ElementAlias("SO_BHYT")
    private String soBhyt = "";
    @ElementAlias("QUAN_HE")
    private String quanHe = "";
    @ElementAlias("SO_NHA")
    private String soNha = "";
    @ElementAlias("TEN_TINH")
    private String tenTinh = "";
    /**
     * The field name and its alias differ here and in the next field (tenHuyen and
     * TEN_QUAN_HUYEN), so neither can be derived from the other.
     */
    @ElementAlias("TEN_QUAN_HUYEN")
    private String tenHuyen = "";
    @ElementAlias("TEN_PHUONG_XA")
    private String tenPhuong = "";
    @ElementAlias("STT")
    private String stt = "";
}
