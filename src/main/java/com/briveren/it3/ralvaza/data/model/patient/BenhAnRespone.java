package com.briveren.it3.ralvaza.data.model.patient;

import lombok.AllArgsConstructor;
import lombok.Data;
import annotations.b_2;

/**
 * Only the five-argument constructor exists, with parameters in field declaration order.
 */
@Data
@AllArgsConstructor
public class BenhAnRespone {
    @b_2("MAHOSOBENHAN")
    private String maHoSoBenhAn;
    @b_2("NGAYVAOVIEN")
    private String ngayVaoVien;
    @b_2("NGAYRAVIEN")
    private String ngayRaVien;
    @b_2("HOSOBENHANID")
    private Integer hoSoBenhAnId;
    @b_2("VIENPHI")
    private Double vienPhi;
}
