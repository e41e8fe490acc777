/*
 * Serializable Lombok @Data bean of six Integer counters, each tagged with an ElementAlias
 * identical to its field name; Lombok generates accessors, equals, hashCode and toString.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ThongTinSinhSan implements Serializable {
    @ElementAlias("so_lan_sinh_con")
    private Integer so_lan_sinh_con = 0;
    @ElementAlias("so_lan_de_thuong")
    private Integer so_lan_de_thuong = 0;
    @ElementAlias("so_lan_de_mo")
    private Integer so_lan_de_mo = 0;
    @ElementAlias("so_lan_pha_thai_say_thai")
    private Integer so_lan_pha_thai_say_thai = 0;
    @ElementAlias("so_lan_de_du_thang")
    private Integer so_lan_de_du_thang = 0;
    @ElementAlias("so_lan_sinh_non")
    private Integer so_lan_sinh_non = 0;

    public boolean canEqual(Object o) {
        return o instanceof ThongTinSinhSan;
    }
}
