package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

/**
 * Public fields start null; Lombok still adds getMaPhuongXa and setMaPhuongXa.
 */
@Data
public class PhuongXa  implements Serializable {
    @b_2("MA_PHUONG_XA")
    public  String  maPhuongXa ;

    @b_2("TEN_PHUONG_XA")
    public  String  tenPhuongXa ;
}
