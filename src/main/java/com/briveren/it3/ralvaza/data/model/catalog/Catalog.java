/*
 * Serializable record of three string fields keyed by lower-case ElementAlias names, with
 * Lombok-generated accessors and equality.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class Catalog implements Serializable {
    @ElementAlias("id")
    private String id;
    @ElementAlias("name")
    private String name;
    @ElementAlias("id_int")
    private String id_int;

    public Catalog() {
        this.id = "";
        this.name = "";
        this.id_int = "";
    }

    public Catalog(String id, String name, String id_int) {
        this.id = id;
        this.name = name;
        this.id_int = id_int;
    }

    /**
     * Because this method exists, Lombok does not generate toString, and a default instance prints
     * as an empty string.
     */
    @Override
    public String toString() {
        return name;
    }
}
