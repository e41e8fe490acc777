/*
 * Serializable Lombok @Data bean of eight measurements kept as String, so no parsing or unit
 * handling happens here; each field carries an ElementAlias matching its name.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinSinhTon implements Serializable {
    @ElementAlias("mach")
    private String mach = "";

    @ElementAlias("nhietDo")
    private String nhietDo = "";

    @ElementAlias("nhipTho")
    private String nhipTho = "";

    @ElementAlias("huyetAp")
    private String huyetAp = "";

    @ElementAlias("chieuCao")
    private String chieuCao = "";

    @ElementAlias("canNang")
    private String canNang = "";

    @ElementAlias("bmi")
    private String bmi = "";

    @ElementAlias("vongBung")
    private String vongBung = "";

    /**
     * Lombok keeps this hand-written canEqual instead of generating one, and its generated equals
     * calls it.
     */
    public boolean canEqual(Object o) {
        return o instanceof ThongTinSinhTon;
    }
}
