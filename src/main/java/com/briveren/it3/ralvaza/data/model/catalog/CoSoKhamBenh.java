/*
 * Serializable holder for two string fields with Lombok accessors; its only constructor sets both
 * to empty strings, so neither starts null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CoSoKhamBenh implements Serializable {

    @ElementAlias("TRANGTHAI_ID")
    private String TRANGTHAI_ID;

    @ElementAlias("TEN_TRANGTHAI")
    private String TEN_TRANGTHAI;

    public CoSoKhamBenh() {
        this.TRANGTHAI_ID = "";
        this.TEN_TRANGTHAI = "";
    }
}
