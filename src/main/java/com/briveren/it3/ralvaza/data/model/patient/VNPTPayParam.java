/*
 * Serializable parameter holder of six fields, each mapped through ElementAlias to an element of
 * the same name; Lombok's Data annotation generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class VNPTPayParam implements Serializable {

    @ElementAlias("dangKyId")
    private Integer dangKyId;

    @ElementAlias("urlRedirect")
    private String urlRedirect;

    @ElementAlias("gwTxnID")
    private String gwTxnID;

    @ElementAlias("maDangKyHis")
    private String   maDangKyHis;

    @ElementAlias("maCoSoYTe")
    private String maCoSoYTe;

    @ElementAlias("maThanhToan")
    private String maThanhToan;
}
