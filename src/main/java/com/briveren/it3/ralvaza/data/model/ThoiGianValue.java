/*
 * Holds the TU_NGAY and DEN_NGAY strings, both empty by default, with Lombok-generated accessors.
 */
package com.briveren.it3.ralvaza.data.model;

import lombok.Data;
import lombok.ToString;
import annotations.ElementAlias;

@ToString
@Data
public class ThoiGianValue {
    @ElementAlias("TU_NGAY")
    private String TU_NGAY = "";

    @ElementAlias("DEN_NGAY")
    private String DEN_NGAY = "";
}
