/*
 * Serializable Lombok @Data holder for five strings, each empty by default and each with an
 * ElementAlias equal to its own name. The generated equals and hashCode compare all five fields.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class PhongKham implements Serializable {
    @ElementAlias("MAPHONGKHAM")
    private  String MAPHONGKHAM = "";

    @ElementAlias("TENPHONGKHAM")
    private  String TENPHONGKHAM = "";

    @ElementAlias("CHUYENKHOA_PK")
    private  String CHUYENKHOA_PK = "";

    @ElementAlias("MA")
    private  String MA = "";

    @ElementAlias("TEN")
    private  String TEN = "";
}
