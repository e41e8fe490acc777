/*
 * Province record of four ElementAlias-tagged fields; Lombok @Data adds accessors, equals,
 * hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Province implements Serializable {
    @ElementAlias("tinhThanhId")
    private String tinhThanhId = "";
    @ElementAlias("tenTinh")
    private String tenTinh = "";
    @ElementAlias("maTinh")
    private String maTinh = "";
    @ElementAlias("tinhId")
    private String tinhId;

    /**
     * Being explicit, this stops Lombok adding a no-arg constructor.
     */
    public Province(String tinhId) {
        this.tinhId = tinhId;
    }
}
