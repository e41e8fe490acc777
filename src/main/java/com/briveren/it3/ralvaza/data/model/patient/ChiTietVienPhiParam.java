/*
 * Holds one line of a cost breakdown as a serializable value object. Lombok generates accessors,
 * equals, hashCode and toString, an empty constructor, and a constructor taking all nine fields in
 * declaration order.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChiTietVienPhiParam implements Serializable {

    @ElementAlias("STT")
    private Integer stt;

    @ElementAlias("TRANGTHAI")
    private Integer trangthai;

    @ElementAlias("NGAY_TT")
    private String ngayTt;

    @ElementAlias("TENCHIPHI")
    private String tenchiphi;

    @ElementAlias("DONVI")
    private String donvi;

    /**
     * Amounts and quantities are boxed Double, so each may be null when the source omits it.
     */
    @ElementAlias("DONGIA")
    private Double dongia;

    @ElementAlias("SOLUONG")
    private Double soluong;

    @ElementAlias("THANHTIEN")
    private Double thanhtien;

    @ElementAlias("BNTRA")
    private Double bntra;

}
