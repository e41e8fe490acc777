/*
 * Serializable pair of strings, gio and phut, each defaulting to empty rather than null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ThoiGianNhacThuoc implements Serializable {

    @ElementAlias("gio")
    private String gio = "";

    @ElementAlias("phut")
    private String phut = "";

    /**
     * Lombok's generated equals calls this, so only ThoiGianNhacThuoc instances can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThoiGianNhacThuoc;
    }
}
