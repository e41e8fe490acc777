/*
 * Serializable value holding three strings, idDiaPhuong, tenDiaPhuong and maDiaPhuong, with
 * Lombok-generated accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DiaPhuong implements Serializable {

    @ElementAlias("idDiaPhuong")
    private String idDiaPhuong;

    @ElementAlias("tenDiaPhuong")
    private String tenDiaPhuong;

    @ElementAlias("maDiaPhuong")
    private String maDiaPhuong;
}
