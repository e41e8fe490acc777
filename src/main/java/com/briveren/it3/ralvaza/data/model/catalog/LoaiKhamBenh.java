package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * New instances hold empty strings, not null, until a setter changes them.
 */
@Data
public class LoaiKhamBenh implements Serializable {
    @b_2("ID_LOAIKHAM")
    private String ID_LOAIKHAM = "";

    @b_2("TEN_LOAIKHAM")
    private String TEN_LOAIKHAM = "";
}
