/*
 * Serializable pair of an idBenhNhan, defaulting to empty, and a maChiSo, defaulting to null.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongBaoTuVan implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";
    @ElementAlias("maChiSo")
    private String maChiSo;
}
