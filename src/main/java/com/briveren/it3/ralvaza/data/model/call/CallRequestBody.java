/*
 * Pairs idDangKy with maNguoiNhan, and @AllArgsConstructor takes them in that order. Neither field
 * has a default, so a null argument stays null.
 */
package com.briveren.it3.ralvaza.data.model.call;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CallRequestBody implements Serializable {

    @ElementAlias("idDangKy")
    private String idDangKy;
    @ElementAlias("maNguoiNhan")
    private String maNguoiNhan;

    public boolean canEqual(Object o) {
        return o instanceof CallRequestBody;
    }
}
