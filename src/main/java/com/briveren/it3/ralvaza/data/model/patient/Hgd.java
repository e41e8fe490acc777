/*
 * Mutable serializable record of one person with Lombok getters and setters only, so equals stays
 * identity-based; gioiTinh and tuoi start at 0 while every String field starts null.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Hgd implements Serializable {
    /**
     * Declared explicitly so Java serialization does not fall back to a UID computed from the
     * class shape.
     */
    private static final long serialVersionUID = 5801265066282274635L;

    @ElementAlias("maDinhDanh")
    private String maDinhDanh;
    @ElementAlias("ten")
    private String ten;
    @ElementAlias("soCccd")
    private String soCccd;
    @ElementAlias("gioiTinh")
    private Integer gioiTinh = 0;
    @ElementAlias("ngaySinh")
    private String ngaySinh;
    @ElementAlias("maQhch")
    private String maQhch;
    @ElementAlias("tuoi")
    private Integer tuoi = 0;
}
