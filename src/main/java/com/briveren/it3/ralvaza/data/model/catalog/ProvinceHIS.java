/*
 * Province name and code pair under keys TEN and MA, both starting empty rather than null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ProvinceHIS implements Serializable {
    @ElementAlias("TEN")
    private String tenTinh = "";
    @ElementAlias("MA")
    private String maTinh = "";
}
