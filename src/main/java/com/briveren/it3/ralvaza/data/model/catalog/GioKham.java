/*
 * Serializable Lombok @Data holder for three strings, each with an ElementAlias equal to its name
 * and each empty by default.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class GioKham implements Serializable {
    @ElementAlias("STT")
    private String  STT = "";

    @ElementAlias("IDBLOCK")
    private String IDBLOCK = "";

    @ElementAlias("THOIGIANKHAM")
    private String THOIGIANKHAM = "";

}
