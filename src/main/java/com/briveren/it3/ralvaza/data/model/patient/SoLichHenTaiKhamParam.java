package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * How many follow-up appointments fall in the asked date range.
 */
@Data
@NoArgsConstructor
public class SoLichHenTaiKhamParam implements Serializable {
    @ElementAlias("total")
    private int total;
}
