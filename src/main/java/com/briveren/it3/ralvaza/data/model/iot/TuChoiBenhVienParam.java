/*
 * Carries two private strings, each aliased to its own name, with Lombok-generated accessors and
 * equality.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class TuChoiBenhVienParam implements Serializable {
    @ElementAlias("idDeNghi")
    private String idDeNghi;
    @ElementAlias("lyDo")
    private String lyDo;
}
