package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.b_2;

/**
 * The generated constructor takes ngay, sang, chieu in field order, so reordering the fields
 * reorders its parameters.
 */
@Data
@AllArgsConstructor
public class DatLichTVTX2 implements Serializable {

    @b_2("ngay")
    private String ngay;
    @b_2("sang")
    private String sang;
    @b_2("chieu")
    private String chieu;
}
