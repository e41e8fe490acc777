/*
 * Serializable Lombok bean pairing maBenhVien with tenBenhVien, each tagged with an ElementAlias
 * key of the same name.
 */
package com.briveren.it3.ralvaza.data.model.healthcheck;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BenhVienKSK implements Serializable {
    @ElementAlias("maBenhVien")
    private String maBenhVien;
    @ElementAlias("tenBenhVien")
    private String tenBenhVien;
}
