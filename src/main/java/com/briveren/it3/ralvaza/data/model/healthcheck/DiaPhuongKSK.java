/*
 * Serializable Lombok bean holding tenDiaPhuong and maDiaPhuong, each aliased under its own field
 * name.
 */
package com.briveren.it3.ralvaza.data.model.healthcheck;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class DiaPhuongKSK implements Serializable {
    @ElementAlias("tenDiaPhuong")
    private String tenDiaPhuong;
    @ElementAlias("maDiaPhuong")
    private String maDiaPhuong;
}
