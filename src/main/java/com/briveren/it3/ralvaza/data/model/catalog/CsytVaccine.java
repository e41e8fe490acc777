/*
 * Serializable holder for four string fields, with the coordinates kept as text rather than
 * numbers, and Lombok-generated accessors.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CsytVaccine implements Serializable {
    @ElementAlias("tenCSYT")
    private String tenCSYT;

    @ElementAlias("maCSYT")
    private String maCSYT;

    @ElementAlias("lat")
    private String lat;

    /**
     * The alias keeps the key long, which is a Java keyword and cannot be a field name.
     */
    @ElementAlias("long")
    private String longStg;

    public CsytVaccine() {
        this.tenCSYT = "";
        this.maCSYT = "";
        this.lat = "";
        this.longStg = "";
    }
}
