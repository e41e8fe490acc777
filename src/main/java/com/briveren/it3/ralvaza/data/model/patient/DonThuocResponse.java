/*
 * Serializable bean whose upper-case fields each carry an @ElementAlias identical to the field
 * name. Lombok @Data generates accessors named after the fields, such as getDON_THUOC_ID, plus
 * equals, hashCode and toString. The implicit no-argument constructor remains because no other
 * constructor is declared.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;
import java.util.List;

import annotations.ElementAlias;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DonThuocResponse implements Serializable {
    @ElementAlias("DON_THUOC_ID")
    private long DON_THUOC_ID = 0;

    @ElementAlias("MA_DON_THUOC")
    private String MA_DON_THUOC = "";

    @ElementAlias("MA_DON_VI")
    private String MA_DON_VI = "";

    @ElementAlias("TEN_DON_VI")
    private String TEN_DON_VI = "";

    @ElementAlias("MA_BENH")
    private String MA_BENH = "";

    @ElementAlias("TEN_BENH")
    private String TEN_BENH = "";

    @ElementAlias("GIOI_TINH")
    private String GIOI_TINH = "";

    @ElementAlias("MA_BAC_SY")
    private String MA_BAC_SY = "";

    @ElementAlias("TEN_BAC_SY")
    private String TEN_BAC_SY = "";

    @ElementAlias("NGAY_CAP")
    private String NGAY_CAP = "";

    @ElementAlias("LOI_DAN")
    private String LOI_DAN = "";

    @ElementAlias("CHI_TIET_THUOC")
    private List<ChiTietDonThuoc> CHI_TIET_THUOC;
}
