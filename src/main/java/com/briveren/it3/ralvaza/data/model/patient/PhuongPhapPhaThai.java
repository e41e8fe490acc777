package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The method of a pregnancy termination, as a code and its name.
 */
@Data
@NoArgsConstructor
public class PhuongPhapPhaThai implements Serializable {
    @ElementAlias("ma")
    private String ma = "";

    @ElementAlias("ten")
    private String ten = "";
}
