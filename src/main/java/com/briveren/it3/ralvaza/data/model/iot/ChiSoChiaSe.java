package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import annotations.b_2;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChiSoChiaSe implements Serializable {

    @b_2("ma")
    private String ma;

    @b_2("ten")
    private String ten;

    /**
     * Unlike ma and ten, this has no b_2; Lombok accessors are isCheck() and setCheck().
     */
    public boolean isCheck = false;

}
