/*
 * Serializable holder for the tuGio and denGio strings, both empty by default, and an int chon
 * defaulting to 0.
 */
package com.briveren.it3.ralvaza.data.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;
import annotations.ElementAlias;

@Data
@ToString
public class ThoiGianDatLich implements Serializable {
    @ElementAlias("tuGio")
    private String tuGio = "";

    @ElementAlias("denGio")
    private String denGio = "";

    @ElementAlias("chon")
    private int chon = 0;
}
