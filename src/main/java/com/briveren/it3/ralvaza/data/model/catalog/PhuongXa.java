/*
 * Serializable Lombok @Data pair of public strings whose ElementAlias values differ from the Java
 * field names. Both start as null.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class PhuongXa  implements Serializable {
    @ElementAlias("MA_PHUONG_XA")
    public  String  maPhuongXa ;

    @ElementAlias("TEN_PHUONG_XA")
    public  String  tenPhuongXa ;
}
