/*
 * Holds three text values under lowercase aliases, built through the Lombok all-args constructor
 * taking ngay, sang and chieu in that order.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
public class DatLichTVTX2 implements Serializable {

    @ElementAlias("ngay")
    private String ngay;
    @ElementAlias("sang")
    private String sang;
    @ElementAlias("chieu")
    private String chieu;
}
