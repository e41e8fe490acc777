/*
 * Holds seven serializable values under upper-case @ElementAlias keys. The amounts are Double,
 * while NGAYVAO, NGAYRA and MABENHAN stay Strings. The constructor stores each value as given,
 * nulls included, and computes nothing between the amounts.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class VienPhiParam implements Serializable {

    @ElementAlias("NGAYRA")
    private String ngayra;

    /**
     * The same BNTRA key is an Integer in VienPhiChiTiet but a Double here, so the two types do
     * not match for this key.
     */
    @ElementAlias("BNTRA")
    private Double bntra;

    @ElementAlias("NGAYVAO")
    private String ngayvao;

    @ElementAlias("BHTRA")
    private Double bhtra;

    @ElementAlias("TONGTIEN")
    private Double tongtien;

    @ElementAlias("MABENHAN")
    private String mabenhan;

    @ElementAlias("MIENGIAM")
    private Double miengiam;

    public VienPhiParam(String ngayra, Double bntra, String ngayvao, Double bhtra, Double tongtien, String mabenhan, Double miengiam) {
        this.ngayra = ngayra;
        this.bntra = bntra;
        this.ngayvao = ngayvao;
        this.bhtra = bhtra;
        this.tongtien = tongtien;
        this.mabenhan = mabenhan;
        this.miengiam = miengiam;
    }
}
