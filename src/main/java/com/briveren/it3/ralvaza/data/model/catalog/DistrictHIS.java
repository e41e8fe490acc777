/*
 * Mirrors District's two aliased fields and empty-string defaults, yet Lombok equals never matches
 * a District against a DistrictHIS, since neither class extends the other.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DistrictHIS implements Serializable {
    @ElementAlias("maQuan")
    private String maQuan;

    @ElementAlias("tenQuanHuyen")
    private String tenQuanHuyen;

    public DistrictHIS() {
        this.maQuan = "";
        this.tenQuanHuyen = "";
    }

}
