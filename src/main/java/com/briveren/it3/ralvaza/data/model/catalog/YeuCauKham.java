/*
 * Code and name pair under keys MA and TEN; Lombok names accessors getMA and getTEN.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class YeuCauKham implements Serializable {
    @ElementAlias("MA")
    private String MA = "";
    @ElementAlias("TEN")
    private String TEN = "";
}
