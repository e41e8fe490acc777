package com.briveren.it3.ralvaza.data.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;
import annotations.SerializedName;

/**
 * Defaults are empty times and chon 0.
 */
@Data
@ToString
public class ThoiGianDatLich implements Serializable {
    @SerializedName("tuGio")
    private String tuGio = "";

    @SerializedName("denGio")
    private String denGio = "";

    @SerializedName("chon")
    private int chon = 0;
}
