/*
 * Serializable bean built either empty or from all three fields through Lombok constructors.
 */
package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChiSoChiaSe implements Serializable {

    @ElementAlias("ma")
    private String ma;

    @ElementAlias("ten")
    private String ten;

    /**
     * isCheck has no ElementAlias, yet it is still the third all-args constructor argument; Lombok
     * names its accessors isCheck and setCheck.
     */
    public boolean isCheck = false;

}
