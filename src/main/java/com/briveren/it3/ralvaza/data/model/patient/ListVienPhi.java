/*
 * Carries one fee record whose fields are keyed by upper-case aliases, with money amounts kept as
 * strings exactly as received. Lombok's @Data generates the accessors and equality.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class ListVienPhi implements Serializable {
    @ElementAlias(value = "NGAYVAO")
    private String ngayvao;
    /**
     * Declared as Object although the constructor only passes a String, so the generated getter
     * returns Object and callers must cast it or call toString, while the setter accepts any
     * value.
     */
    @ElementAlias(value = "NGAYRA")
    private Object ngayra;
    @ElementAlias(value = "TONGTIEN")
    private String tongtien;
    @ElementAlias(value = "BHTRA")
    private String bhtra;
    @ElementAlias(value = "BNTRA")
    private String bntra;
    @ElementAlias(value = "MIENGIAM")
    private String miengiam;
    @ElementAlias(value = "MABENHAN")
    private String mabenhan;
    @ElementAlias(value = "HOSOBENHANID")
    private String hosobenhanid;

    public ListVienPhi() {
    }

    public ListVienPhi(String ngayvao, String ngayra, String tongtien, String bhtra, String bntra, String miengiam, String mabenhan, String hosobenhanid) {
        this.ngayvao = ngayvao;
        this.ngayra = ngayra;
        this.tongtien = tongtien;
        this.bhtra = bhtra;
        this.bntra = bntra;
        this.miengiam = miengiam;
        this.mabenhan = mabenhan;
        this.hosobenhanid = hosobenhanid;
    }
}
