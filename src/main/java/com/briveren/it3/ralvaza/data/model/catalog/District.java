/*
 * Serializable holder for one code and one name string, both empty after construction, with
 * Lombok-generated accessors, equals and hashCode.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class District implements Serializable {
    @ElementAlias("maQuan")
    private String maQuan;
    @ElementAlias("tenQuanHuyen")
    private String tenQuanHuyen;

    public District() {
        this.maQuan = "";
        this.tenQuanHuyen = "";
    }

}
