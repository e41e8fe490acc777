/*
 * Carries five values in a Lombok @Data bean whose only constructor takes all five in field order.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.ElementAlias;

@Data
@AllArgsConstructor
public class BenhAnRespone {
    @ElementAlias("MAHOSOBENHAN")
    private String maHoSoBenhAn;
    @ElementAlias("NGAYVAOVIEN")
    private String ngayVaoVien;
    @ElementAlias("NGAYRAVIEN")
    private String ngayRaVien;
    /**
     * The boxed Integer here and the Double below may both be null.
     */
    @ElementAlias("HOSOBENHANID")
    private Integer hoSoBenhAnId;
    @ElementAlias("VIENPHI")
    private Double vienPhi;
}
