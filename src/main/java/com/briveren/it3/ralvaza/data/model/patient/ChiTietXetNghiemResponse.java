/*
 * Carries one test-result row as five strings. Lombok adds accessors and an all-arguments
 * constructor in field order, so there is no empty constructor, and unlike the other models here
 * it is not Serializable.
 */
package com.briveren.it3.ralvaza.data.model.patient;

import annotations.ElementAlias;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ChiTietXetNghiemResponse {

    @ElementAlias("DONVI")
    private String donvi;

    @ElementAlias("GIA_TRI_BINH_THUONG")
    private String giaTriBinhThuong;

    @ElementAlias("GIATRI_KETQUA")
    private String giatriKetqua;

    @ElementAlias("TENDICHVU")
    private String tendichvu;

    @ElementAlias("TENCHISO")
    private String tenchiso;

}
