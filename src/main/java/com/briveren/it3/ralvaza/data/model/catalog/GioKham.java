package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Strings start empty, so a new instance returns "" rather than null.
 */
@Data
public class GioKham implements Serializable {
    @b_2("STT")
    private String  STT = "";

    @b_2("IDBLOCK")
    private String IDBLOCK = "";

    @b_2("THOIGIANKHAM")
    private String THOIGIANKHAM = "";

}
