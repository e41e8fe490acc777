/*
 * Serializable holder for six string fields, each tagged with an upper-case ElementAlias key;
 * Lombok @Data generates getters, setters, equals, hashCode and toString over all six.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class BenhVienTuVan implements Serializable {


    @ElementAlias("IDBENHVIEN")
    private String idBenhVien;

    @ElementAlias("MACSYT")
    private String maCSYT;

    @ElementAlias("TENBENHVIEN")
    private String tenBenhVien;

    @ElementAlias("IDTINHTHANH")
    private String idTinhThanh;

    @ElementAlias("TENTINHTHANH")
    private String tenTinhThanh;

    @ElementAlias("DIACHI")
    private String diaChi;

    /**
     * Sets every field to an empty string, so a default instance's getters return "" rather than
     * null.
     */
    public BenhVienTuVan() {
        this.idBenhVien = "";
        this.maCSYT = "";
        this.tenBenhVien = "";
        this.idTinhThanh = "";
        this.tenTinhThanh = "";
        this.diaChi = "";
    }

    /**
     * Stores each argument as given, nulls included, with no empty-string defaulting.
     */
    public BenhVienTuVan(String idBenhVien, String maCSYT, String tenBenhVien, String idTinhThanh, String tenTinhThanh, String diaChi) {
        this.idBenhVien = idBenhVien;
        this.maCSYT = maCSYT;
        this.tenBenhVien = tenBenhVien;
        this.idTinhThanh = idTinhThanh;
        this.tenTinhThanh = tenTinhThanh;
        this.diaChi = diaChi;
    }
}
