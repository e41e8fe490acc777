/*
 * Serializable holder for three public string fields with Lombok accessors; the empty constructor
 * sets nothing, so each field starts null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DieuKhoan implements Serializable {

    @ElementAlias("TEN")
    public String TEN;
    @ElementAlias("GIA_TRI")
    public String GIA_TRI;
    @ElementAlias("DATA_TERMS")
    public String DATA_TERMS;

    public DieuKhoan() {

    }

}
