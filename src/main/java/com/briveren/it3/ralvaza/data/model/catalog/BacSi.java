/*
 * Five string fields, each tagged with an ElementAlias equal to its own name, with Lombok
 * generating accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BacSi implements Serializable {
    @ElementAlias("MABS")
    private String MABS = "";
    @ElementAlias("TENBS")
    private String TENBS = "";
    @ElementAlias("CHUYENKHOA_BS")
    private String CHUYENKHOA_BS = "";
    @ElementAlias("ID_BACSI")
    private String ID_BACSI = "";
    @ElementAlias("TEN_BACSI")
    private String TEN_BACSI = "";
}
