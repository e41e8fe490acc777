/*
 * Serializable Lombok @Data holder for two strings, each with an ElementAlias equal to its name
 * and empty by default.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class LoaiKhamBenh implements Serializable {
    @ElementAlias("ID_LOAIKHAM")
    private String ID_LOAIKHAM = "";

    @ElementAlias("TEN_LOAIKHAM")
    private String TEN_LOAIKHAM = "";
}
