package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One monitoring-sheet entry of a visit: a measured value with its state, level and time.
 */
@Data
@NoArgsConstructor
public class PhieuTheoDoi implements Serializable {
    @ElementAlias("tenChiSo")
    private String tenChiSo = "";

    @ElementAlias("giaTri")
    private String giaTri = "";

    @ElementAlias("tinhTrang")
    private String tinhTrang = "";

    @ElementAlias("mucDo")
    private String mucDo = "";

    @ElementAlias("tgGhiNhan")
    private String tgGhiNhan = "";
}
