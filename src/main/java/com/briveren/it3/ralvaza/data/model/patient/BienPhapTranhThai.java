/*
 * Three string fields that default to "" sit beside two nested objects that start null; Lombok
 * @Data supplies accessors, equals and hashCode.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BienPhapTranhThai implements Serializable {
    @ElementAlias("ngay_thuc_hien")
    private String ngay_thuc_hien = "";
    @ElementAlias("ghi_chu")
    private String ghi_chu = "";
    @ElementAlias("nguoi_ghi_nhan")
    private String nguoi_ghi_nhan = "";
    /**
     * Serializing an instance with these set needs their classes to be Serializable.
     */
    @ElementAlias("coSo")
    private CoSoYTe coSo;
    @ElementAlias("maBienPhap")
    private TenBienPhapTranhThai maBienPhap;
}
