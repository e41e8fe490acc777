/*
 * Serializable bean for one diagnosis, its five string fields tagged with snake_case ElementAlias
 * names; Lombok @Data generates accessors and field-wise equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ChanDoan implements Serializable {
    @ElementAlias(value = "ten_benh")
    private String tenBenh;
    @ElementAlias(value = "ghi_chu")
    private String ghiChu;
    @ElementAlias(value = "ma_benh")
    private String maBenh;
    @ElementAlias(value = "ma_benh_yhct")
    private String maBenhYhct;
    @ElementAlias(value = "ten_benh_yhct")
    private String tenBenhYhct;
}
