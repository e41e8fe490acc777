package com.briveren.it3.ralvaza.data.model.catalog;

import java.io.Serializable;

import lombok.Data;
import annotations.b_2;

@Data
public class PatientQuestion implements Serializable {
    @b_2("danhMucHoiBenhId")
    private String danhMucHoiBenhId = "";

    @b_2("cauHoi")
    private String cauHoi = "";

    @b_2("loaiHinh")
    private String loaiHinh = "";

    @b_2("tenLoaiHinh")
    private String tenLoaiHinh = "";

    /**
     * An int, so a new instance reads 0 here and never null.
     */
    @b_2("isCheck")
    private int isCheck = 0;
}
