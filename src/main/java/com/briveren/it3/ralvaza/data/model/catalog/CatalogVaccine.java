/*
 * Serializable pair of string fields with Lombok accessors, and both constructors fill both
 * fields.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CatalogVaccine implements Serializable {
    @ElementAlias("ma")
    private String ma;

    @ElementAlias("ten")
    private String ten;

    public CatalogVaccine() {
        this.ma = "";
        this.ten = "";
    }

    public CatalogVaccine(String ma, String ten) {
        this.ma = ma;
        this.ten = ten;
    }

    /**
     * Returns ten alone in place of Lombok's toString, so a default instance prints as an empty
     * string.
     */
    @Override
    public String toString() {
        return ten;
    }
}
