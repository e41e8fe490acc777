/*
 * Serializable Lombok @Data record of four strings, each empty by default, plus the int isCheck.
 */
package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.ElementAlias;

@Data
public class PatientQuestion implements Serializable {
    @ElementAlias("danhMucHoiBenhId")
    private String danhMucHoiBenhId = "";

    @ElementAlias("cauHoi")
    private String cauHoi = "";

    @ElementAlias("loaiHinh")
    private String loaiHinh = "";

    @ElementAlias("tenLoaiHinh")
    private String tenLoaiHinh = "";

    /**
     * An int, not a boolean, so it starts at 0 and can hold any integer.
     */
    @ElementAlias("isCheck")
    private int isCheck = 0;
}
