/*
 * Pairs phienCuocGoi with a token, both starting empty; Lombok's equals compares both fields once
 * canEqual accepts the other object.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class CallingSession implements Serializable {
    @ElementAlias("phienCuocGoi")
    private String phienCuocGoi = "";
    @ElementAlias("token")
    private String token = "";

    public boolean canEqual(Object o) {
        return o instanceof CallingSession;
    }
}
