package com.briveren.it3.ralvaza.data.model.iot;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body that adds a patient profile to IoT monitoring.
 */
@Data
@NoArgsConstructor
public class HoSoParam implements Serializable {
    @ElementAlias("idBenhNhan")
    private String idBenhNhan = "";
}
