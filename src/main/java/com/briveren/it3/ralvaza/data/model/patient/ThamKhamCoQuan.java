package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One organ examination of a visit: the organ, the symptom, its state and level, and the time.
 */
@Data
@NoArgsConstructor
public class ThamKhamCoQuan implements Serializable {
    @ElementAlias("tenCoQuan")
    private String tenCoQuan = "";

    @ElementAlias("tenTrieuChung")
    private String tenTrieuChung = "";

    @ElementAlias("tenTinhTrang")
    private String tenTinhTrang = "";

    @ElementAlias("mucDo")
    private String mucDo = "";

    @ElementAlias("tgGhiNhan")
    private String tgGhiNhan = "";
}
