package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Fields have no initializer, so each stays null until set.
 */
@Data

public class LoaiGiayTo implements Serializable {
    @b_2("ID")
    public  String  ID ;

    @b_2("NAME")
    public  String  NAME ;

    @b_2("CHOPHEP_CHON")
    public  String  CHOPHEP_CHON ;
}
