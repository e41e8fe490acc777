package com.briveren.it3.ralvaza.data.model.patient;

import java.io.Serializable;

import annotations.ElementAlias;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The accident or injury recorded for a visit, as a code and its name.
 */
@Data
@NoArgsConstructor
public class TaiNanThuongTich implements Serializable {
    @ElementAlias("ma")
    private String ma = "";

    @ElementAlias("ten")
    private String ten = "";
}
