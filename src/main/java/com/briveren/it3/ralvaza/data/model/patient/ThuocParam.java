/*
 * Pairs two strings, tenThuoc and cachDung, in a Lombok @Data bean whose aliases repeat the
 * camelCase field names unchanged.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThuocParam implements Serializable {
    @ElementAlias("tenThuoc")
    private String tenThuoc;
    @ElementAlias("cachDung")
    private String cachDung;

    public ThuocParam() {
    }

    public ThuocParam(String tenThuoc, String cachDung) {
        this.tenThuoc = tenThuoc;
        this.cachDung = cachDung;
    }

    /**
     * Lombok's generated equals calls this check, so only ThuocParam instances and subclasses can
     * compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThuocParam;
    }
}
