/*
 * Serializable Lombok @Data holder for three public strings with no initializer, so each starts as
 * null and can be read directly or through accessors.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data

public class LoaiGiayTo implements Serializable {
    @ElementAlias("ID")
    public  String  ID ;

    @ElementAlias("NAME")
    public  String  NAME ;

    @ElementAlias("CHOPHEP_CHON")
    public  String  CHOPHEP_CHON ;
}
