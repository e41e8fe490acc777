/*
 * Holds the six text parameters of a request as one serializable bean; Lombok's @Data generates
 * its accessors, equals, hashCode and toString, and each field carries an ElementAlias key equal
 * to its own name.
 */
package com.briveren.it3.ralvaza.data.model.chat;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;

@Data
public class YeuCauHoTroParam implements Serializable {

    /**
     * Leaves every field null until the setters fill it.
     */
    public YeuCauHoTroParam() {

    }

    /**
     * Assigns the arguments in order to the matching fields without checking for null or empty
     * values.
     */
    public YeuCauHoTroParam(String idTinh, String tenTinh, String maCSYT, String tenCSYT, String loaiYeuCau, String moTa) {
        this.idTinh = idTinh;
        this.tenTinh = tenTinh;
        this.maCSYT = maCSYT;
        this.tenCSYT = tenCSYT;
        this.loaiYeuCau = loaiYeuCau;
        this.moTa = moTa;
    }

    @ElementAlias("idTinh")
    private String idTinh;
    @ElementAlias("tenTinh")
    private String tenTinh;
    @ElementAlias("maCSYT")
    private String maCSYT;
    @ElementAlias("tenCSYT")
    private String tenCSYT;
    @ElementAlias("loaiYeuCau")
    private String loaiYeuCau;
    @ElementAlias("moTa")
    private String moTa;
}
