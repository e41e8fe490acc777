/*
 * Holds hoVaTen, phienCuocGoi and maNguoiGoi as strings that start empty. Lombok's @Data generates
 * accessors and a field-by-field equals that calls canEqual first.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CallingPerson implements Serializable {
    @ElementAlias("hoVaTen")
    private String hoVaTen = "";
    @ElementAlias("phienCuocGoi")
    private String phienCuocGoi = "";
    @ElementAlias("maNguoiGoi")
    private String maNguoiGoi = "";

    public boolean canEqual(Object o) {
        return o instanceof CallingPerson;
    }
}
