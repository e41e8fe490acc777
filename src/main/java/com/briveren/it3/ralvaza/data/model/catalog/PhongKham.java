package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Lombok derives accessors from these uppercase names, for example getMAPHONGKHAM and
 * setMAPHONGKHAM.
 */
@Data
public class PhongKham implements Serializable {
    @b_2("MAPHONGKHAM")
    private  String MAPHONGKHAM = "";

    @b_2("TENPHONGKHAM")
    private  String TENPHONGKHAM = "";

    @b_2("CHUYENKHOA_PK")
    private  String CHUYENKHOA_PK = "";

    @b_2("MA")
    private  String MA = "";

    @b_2("TEN")
    private  String TEN = "";
}
